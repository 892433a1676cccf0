package unnamed;

/**
 * Only forwards the given boolean to the AbstractJob constructor and adds no behavior.
 */
public final class BooleanValue extends AbstractJob {

  public BooleanValue(boolean value) {
    super(value);
  }
}
