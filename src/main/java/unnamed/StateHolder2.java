/*
 * SwitchTarget subclass that adds one mutable LayoutCursor field, which starts as null.
 */
package unnamed;

public final class StateHolder2 extends SwitchTarget {
    public LayoutCursor cursor;
}
