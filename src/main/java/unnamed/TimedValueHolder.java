/*
 * Holds one mutable long with no behavior of its own.
 */
package unnamed;

public final class TimedValueHolder {
    public long value;
}
