/*
 * Runnable base with a timestamp and a cancelled flag, both set by the constructor and both
 * changeable later; subclasses supply run.
 */
package unnamed;

public abstract class TimestampedRunnable implements Runnable {
   public TimestampedRunnable(long timestamp, boolean cancelled) {
      this.timestamp = timestamp;
      this.cancelled = cancelled;
   }

   public long timestamp;
   public boolean cancelled;
}
