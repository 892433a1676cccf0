/*
 * Recomposition callback that redraws one of five screens with a stored modifier and content
 * lambda, chosen by the opcode fixed at construction. Every branch type-checks and then ignores
 * the Integer argument. It then sets bit 1 in the stored changed flags, shifts them with
 * TimelineHooks.shiftChangedBits and passes them along with the composer; only the target call
 * differs.
 */
package unnamed;

public final class DispatchingLambda implements BiActionHandler {
    public final int opcode;
    public final Modifier modifier;
    public final ComposableLambda content;
    public final int changed;

    public DispatchingLambda(Modifier modifier, ComposableLambda content, int changed, int opcode) {
      this.opcode = opcode;
      this.modifier = modifier;
      this.content = content;
      this.changed = changed;
   }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
      int opcode = this.opcode;
      Unit unit = Unit.INSTANCE;
      int changed = this.changed;
      ComposableLambda content = this.content;
      Modifier modifier = this.modifier;
      // Opcodes 0 to 3 map to mainScreenA, mainScreenB, renderSettings and renderWrapped. Any
      // other value, negatives included, falls through to renderPlain, so an unexpected opcode
      // still draws something instead of failing.
      switch (opcode) {
         case 0: {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            ScreenRouter.mainScreenA(modifier, content, composer, TimelineHooks.shiftChangedBits(changed | 1));
            return unit;
         }
         case 1: {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            ScreenRouter.mainScreenB(modifier, content, composer, TimelineHooks.shiftChangedBits(changed | 1));
            return unit;
         }
         case 2: {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            ScreenStates.renderSettings(modifier, content, composer, TimelineHooks.shiftChangedBits(changed | 1));
            return unit;
         }
         case 3: {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            UiComposeUtils.renderWrapped(modifier, content, composer, TimelineHooks.shiftChangedBits(changed | 1));
            return unit;
         }
         default: {
            Composer composer = (Composer) composerArg;
            ((Integer) changedArg).getClass();
            UiComposeUtils.renderPlain(modifier, content, composer, TimelineHooks.shiftChangedBits(changed | 1));
            return unit;
         }
      }
   }
}
