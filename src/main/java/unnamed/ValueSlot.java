/*
 * Mutable holder pairing a value with an int position, both set directly.
 */
package unnamed;

public final class ValueSlot {
    public Object value;

    public int position;
}
