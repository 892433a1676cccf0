/*
 * Continuation frame for AnimationController.animate, with fields for a state holder, spec,
 * current, start and end values and a start time. On resume it records the result, sets the sign
 * bit of stateBits and re-enters animate with this frame, using null and zero for the other
 * arguments.
 */
package unnamed;

public final class SuspendingLerp extends BaseContinuation{
   public SuspendingLerp(AnimationController owner, BaseContinuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public Object invokeSuspend(Object result) {
      this.result = result;
      // ORing Integer.MIN_VALUE sets only the sign bit and leaves the rest of stateBits as it was.
      this.stateBits |= Integer.MIN_VALUE;
      return AnimationController.animate(this.owner, (StateHolder)null, (MotionSpec)null, 0.0F, 0.0F, this);
   }

   public StateHolder stateHolder;
   public MotionSpec animationSpec;
   public float currentValue;
   public Object result;
   public int stateBits;
   public final AnimationController owner;
   public float start;
   public float end;
   public long startTimeNanos;
}
