/*
 * Listener contract in which implementers must handle onEvent, while onStart defaults to a no-op.
 */
package unnamed;

public interface EventListener extends BaseListener {
    void onEvent(DrawContentDelegate event);

    default void onStart() {
    }
}
