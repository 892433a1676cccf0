/*
 * Holds one animation's live state: the current value in a ParcelableMutableState made by
 * ApiHelpers.newValueHolder, the velocity as a FloatVector, frame and finish times in nanoseconds
 * and a running flag. The converter pair links the two forms of the value. Its first function maps
 * a value to a vector, and its second maps a vector back, which toString uses to show velocity in
 * the value's own type. getValue reads straight from the holder.
 */
package unnamed;

public final class AnimationState implements Readable{
   @Override
   public Object getValue() {
      return this.valueState.getValue();
   }

   @Override
   public String toString() {
      Object value = this.getValue();
      // Velocity is stored as a vector, so converter.second turns it back into the value's type
      // for display.
      Object velocityValue = this.converter.second.invoke(this.velocity);
      boolean running = this.isRunning;
      long lastFrame = this.lastFrameTimeNanos;
      long finished = this.finishedTimeNanos;
      StringBuilder builder = new StringBuilder("AnimationState(value=");
      builder.append(value);
      builder.append(", velocity=");
      builder.append(velocityValue);
      builder.append(", isRunning=");
      builder.append(running);
      builder.append(", lastFrameTimeNanos=");
      builder.append(lastFrame);
      builder.append(", finishedTimeNanos=");
      builder.append(finished);
      builder.append(")");
      return builder.toString();
   }

   public AnimationState(FunctionPair converter, Object initialValue, FloatVector initialVelocity, int defaults) {
      // Bit 4 of defaults means no velocity was supplied, so null is passed and the other
      // constructor derives one. Both timestamps start at Long.MIN_VALUE and the state starts not
      // running.
      this(converter, initialValue, (defaults & 4) != 0 ? null : initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
   }

   public AnimationState(FunctionPair converter, Object initialValue, FloatVector initialVelocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
      this.converter = converter;
      this.valueState = ApiHelpers.newValueHolder(initialValue);
      FloatVector velocity;
      if (initialVelocity != null) {
         velocity = SharedHelpers.copyList(initialVelocity);
      } else {
         // Without a given velocity, converter.first builds a vector from the initial value, and
         // reset() is then called on it before it becomes the velocity.
         velocity = (FloatVector)converter.first.invoke(initialValue);
         velocity.reset();
      }

      this.velocity = velocity;
      this.lastFrameTimeNanos = lastFrameTimeNanos;
      this.finishedTimeNanos = finishedTimeNanos;
      this.isRunning = isRunning;
   }

   public final ParcelableMutableState valueState;
   public FloatVector velocity;
   public long lastFrameTimeNanos;
   public long finishedTimeNanos;
   public final FunctionPair converter;
   public boolean isRunning;
}
