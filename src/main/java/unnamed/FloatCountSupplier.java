/*
 * Action that reports a number from owner.s as a float: the current int value in mode 0, maxValue
 * in any other mode.
 */
package unnamed;

public final class FloatCountSupplier implements Action {
    public final int mode;
    public final ScrollContentLayoutNode owner;

    public FloatCountSupplier(ScrollContentLayoutNode owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default:
                return (float)this.owner.s.maxValue;
            case 0:
                return (float)this.owner.s.value.getIntValue();
        }
    }
}
