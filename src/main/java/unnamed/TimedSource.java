/*
 * Value source sampled by frame time in nanoseconds. isAtOrAfter is true when the time is at or
 * past getThreshold.
 */
package unnamed;

public interface TimedSource {

    boolean isReady();

    Object getValueAt(long frameTimeNanos);

    FloatVector getEntryAt(long frameTimeNanos);

    FunctionPair getSource();

    default boolean isAtOrAfter(long frameTimeNanos) {
        return frameTimeNanos >= getThreshold();
    }

    long getThreshold();

    Object getCurrent();
}
