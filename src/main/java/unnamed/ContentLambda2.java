/*
 * Deferred recomposition callback that replays one of two composable calls. The first constructor
 * (kind 0) re-renders a button for a tracker and a text label, and the second (kind 1) re-renders
 * a field for a field state and a parser. Both keep their differing inputs in the shared arg and
 * label slots. invoke casts those slots according to kind and hands them, with the stored
 * modifier, style, colors and content, to IntMath.
 */
package unnamed;

public final class ContentLambda2 extends LambdaBase implements BiActionHandler {
    public final int kind;
    public final Object arg;
    public final Modifier modifier;
    public final EnterSpec style;
    public final ExitSpec colors;
    public final Object label;
    public final ComposableLambda content;
    public final int changedFlags;

    /**
     * Sets kind 0 and puts the tracker in arg and the String in label; invoke casts them back to
     * SettleTracker and String.
     */
    public ContentLambda2(SettleTracker tracker, Modifier modifier, EnterSpec style, ExitSpec colors, String label, ComposableLambda content, int changed, int changedFlags) {
      super(2);
      this.kind = 0;
      this.arg = tracker;
      this.modifier = modifier;
      this.style = style;
      this.colors = colors;
      this.label = label;
      this.content = content;
      this.changedFlags = changedFlags;
   }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      Object label = this.label;
      Object arg = this.arg;
      switch (kind) {
         case 0: {
            Composer composer = (Composer) composerArg;
            ((Number) changedArg).intValue();
            SettleTracker tracker = (SettleTracker) arg;
            String text = (String) label;
            // The button path passes a freshly shifted constant plus the stored changedFlags as a
            // separate argument. The field path instead sets bit 1 in changedFlags before
            // shifting.
            int flags = TimelineHooks.shiftChangedBits(196609);
            int changedFlags = this.changedFlags;
            IntMath.renderButton(
               tracker, modifier, style, this.colors, text, content, composer, flags, changedFlags
            );
            return unit;
         }
         // Reached for kind 1 from the second constructor, where arg and label hold a FieldState
         // and a Parser. A kind that does not match its slots would throw ClassCastException here.
         default: {
            Composer composer = (Composer) composerArg;
            ((Number) changedArg).intValue();
            FieldState fieldState = (FieldState) arg;
            Parser parser = (Parser) label;
            int flags = TimelineHooks.shiftChangedBits(this.changedFlags | 1);
            IntMath.renderField(fieldState, parser, modifier, style, this.colors, content, composer, flags);
            return unit;
         }
      }
   }

    public ContentLambda2(FieldState fieldState, Parser parser, Modifier modifier, EnterSpec style, ExitSpec colors, ComposableLambda content, int changedFlags) {
      super(2);
      this.kind = 1;
      this.arg = fieldState;
      this.label = parser;
      this.modifier = modifier;
      this.style = style;
      this.colors = colors;
      this.content = content;
      this.changedFlags = changedFlags;
   }
}
