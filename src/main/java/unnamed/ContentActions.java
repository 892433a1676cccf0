/*
 * Node trait whose implementers supply properties through bindProperties. By default they count as
 * interactive, not dismissible and not sticky.
 */
package unnamed;

public interface ContentActions extends NodeTrait {
    void bindProperties(ResultCallback receiver);

    default boolean isDismissible() {
        return false;
    }

    default boolean isInteractive() {
        return true;
    }

    default boolean isSticky() {
        return false;
    }
}
