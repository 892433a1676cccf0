/*
 * Joins two listener interfaces and gives both the duration callback and the layout-event callback
 * empty default bodies.
 */
package unnamed;

public interface FrameListener extends DurationListener, NodeCallback {

    @Override
    default void onDuration(long duration) {
    }

    default void onEvent(LayoutCoordinates coordinates) {
    }
}
