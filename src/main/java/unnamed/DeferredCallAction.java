/*
 * Packages twenty stored arguments into a two-argument callback that draws a text field later.
 * invoke casts its first argument to a Composer and passes two flag integers through
 * TimelineHooks.shiftChangedBits. It then forwards everything to DialogHelper.textField and
 * returns the shared UnitResult.
 */
package unnamed;

public final class DeferredCallAction implements BiActionHandler {
   /**
    * Every field is public and final, set once by the constructor and read only by invoke, in the
    * order DialogHelper.textField takes its parameters.
    */
   public final String content;
   public final Parser enabled;
   public final Modifier background;
   public final long borderWidth;
   public final TextFieldColors fontSize;
   public final float scale;
   public final String showDivider;
   public final boolean limitHandles;
   public final TextStyle verticalPadding;
   public final KeyboardOptions tint;
   public final Listener listener;
   public final boolean optionFlag;
   public final int primaryLimit;
   public final int secondaryLimit;
   public final Masker modifier;
   public final Parser allow;
   public final Brush brush;
   public final int loadFunc;
   public final int extraFlags;
   public final int height;

   public DeferredCallAction(String content, Parser enabled, Modifier background, long borderWidth, TextFieldColors fontSize, float scale, String showDivider, boolean limitHandles, TextStyle verticalPadding, KeyboardOptions tint, Listener listener, boolean optionFlag, int primaryLimit, int secondaryLimit, Masker modifier, Parser allow, Brush brush, int loadFunc, int extraFlags, int height) {
      this.content = content;
      this.enabled = enabled;
      this.background = background;
      this.borderWidth = borderWidth;
      this.fontSize = fontSize;
      this.scale = scale;
      this.showDivider = showDivider;
      this.limitHandles = limitHandles;
      this.verticalPadding = verticalPadding;
      this.tint = tint;
      this.listener = listener;
      this.optionFlag = optionFlag;
      this.primaryLimit = primaryLimit;
      this.secondaryLimit = secondaryLimit;
      this.modifier = modifier;
      this.allow = allow;
      this.brush = brush;
      this.loadFunc = loadFunc;
      this.extraFlags = extraFlags;
      this.height = height;
   }

   @Override
   public final Object invoke(Object composerArg, Object changed) {
      Composer composer = (Composer) composerArg;
      // loadFunc has its lowest bit forced on before the shift; the second invoke argument,
      // changed, plays no part in either flag value.
      int flags = TimelineHooks.shiftChangedBits(this.loadFunc | 1);
      // extraFlags goes through the same shift, but without the extra bit.
      int extra = TimelineHooks.shiftChangedBits(this.extraFlags);
      DialogHelper.textField(this.content, this.enabled, this.background, this.borderWidth, this.fontSize, this.scale, this.showDivider, this.limitHandles, this.verticalPadding, this.tint, this.listener, this.optionFlag, this.primaryLimit, this.secondaryLimit, this.modifier, this.allow, this.brush, composer, flags, extra, this.height);
      // Whatever textField produces is discarded; every call yields UnitResult.INSTANCE.
      return UnitResult.INSTANCE;
   }
}
