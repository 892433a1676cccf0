/*
 * Contract for objects that can be cancelled and, separately, released.
 */
package unnamed;

public interface Cancellable2 {
    void cancel();

    void release();
}
