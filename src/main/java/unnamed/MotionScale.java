package unnamed;

/**
 * The animation duration scale in a coroutine context (the system's animator duration scale):
 * animations run scaleFactor times as long; 0 makes them jump to the end.
 */
public interface MotionScale {
    float scaleFactor();
}
