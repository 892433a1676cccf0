/*
 * Read-only view of a timed value: a time in nanoseconds, a Brush state and a float progress.
 */
package unnamed;

public interface TimedProgress {
   long getTimeNanos();

   Brush getState();

   float getProgress();
}
