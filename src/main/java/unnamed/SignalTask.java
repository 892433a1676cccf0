/*
 * An Action that calls target.signal() once and returns Unit.INSTANCE. Both switch branches do
 * this, so every index value gives the same result.
 */
package unnamed;

public final class SignalTask implements Action {
  public final int index;
  public final SignalTarget target;

  public SignalTask(final SignalTarget target, final int index) {
    this.index = index;
    this.target = target;
  }

  @Override
  public Object invoke() {
    int index = this.index;
    final Unit unit = Unit.INSTANCE;
    final SignalTarget target = this.target;
    switch (index) {
      case 0:
        target.signal();
        return unit;
      default:
        target.signal();
        return unit;
    }
  }
}
