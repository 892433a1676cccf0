package unnamed;

/**
 * A suspend function of two parameters as compiled: invoke takes them and the continuation, and
 * returns the result or the suspended marker.
 */
public interface SuspendFunction3 {
    Object invoke(Object first, Object second, Object continuation);
}
