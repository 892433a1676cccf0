package unnamed;

/**
 * A suspend function of one parameter as compiled: invoke takes the continuation and returns the
 * result or the suspended marker.
 */
public interface SuspendFunction1 {
    Object invoke(Object continuation);
}
