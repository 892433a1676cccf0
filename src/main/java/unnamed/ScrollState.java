/*
 * A `BaseState` carrying a mutable `ScrollPosition` in its `state` field.
 */
package unnamed;

public final class ScrollState extends BaseState {
    public ScrollPosition state;
}
