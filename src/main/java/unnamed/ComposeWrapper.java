/*
 * Recomposition lambda that calls the pressed-state tracker again with the captured field state,
 * the show delegate and the saved dirty flags.
 */
package unnamed;

public final class ComposeWrapper extends LambdaBase implements BiActionHandler {
   public final int $$dirty;
   public final FieldState $lateValue;
   public final Provider3 $show$delegate;

   public ComposeWrapper(FieldState lateValue, Provider3 showDelegate, int dirty) {
      super(2);
      this.$lateValue = lateValue;
      this.$show$delegate = showDelegate;
      this.$$dirty = dirty;
   }

   @Override
   public final Object invoke(Object input, Object extra) {
      Composer composer = (Composer) input;
      // Bit 0 is set on the saved flags before they are shifted.
      MotionDefaults.trackPressedState(this.$lateValue, this.$show$delegate, composer, TimelineHooks.shiftChangedBits(this.$$dirty | 1));
      return Unit.INSTANCE;
   }
}
