/*
 * Captures every argument of a card render call so it can be replayed. invoke takes the Composer
 * from its first argument and calls DialogHelper.renderCard with the stored fields. The stored
 * changed and default flag words are passed through TimelineHooks.shiftChangedBits first.
 */
package unnamed;

public final class CardRenderer implements BiActionHandler {
   public CardRenderer(String title, float spacing, long backgroundColor, SessionFactory shape, long contentColor, Action leadingIcon, Action trailingIcon, float borderWidth, TextStyle textStyle, Action actionIcon, long borderColor, BiActionHandler content, int changedFlags, int defaultFlags) {
      this.title = title;
      this.spacing = spacing;
      this.backgroundColor = backgroundColor;
      this.shape = shape;
      this.contentColor = contentColor;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.borderWidth = borderWidth;
      this.textStyle = textStyle;
      this.actionIcon = actionIcon;
      this.borderColor = borderColor;
      this.content = content;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // ORing 1 sets bit 0 of the stored changed flags before shifting, whatever they held. The
      // default flags are shifted unchanged.
      int changed = TimelineHooks.shiftChangedBits(this.changedFlags | 1);
      int defaults = TimelineHooks.shiftChangedBits(this.defaultFlags);
      DialogHelper.renderCard(this.title, this.spacing, this.backgroundColor, this.shape, this.contentColor, this.leadingIcon, this.trailingIcon, this.borderWidth, this.textStyle, this.actionIcon, this.borderColor, this.content, composer, changed, defaults);
      // Returns Unit.INSTANCE whatever renderCard did, so callers get no result from the render.
      return Unit.INSTANCE;
   }

   public final String title;
   public final float spacing;
   public final long backgroundColor;
   public final SessionFactory shape;
   public final long contentColor;
   public final Action leadingIcon;
   public final Action trailingIcon;
   public final float borderWidth;
   public final TextStyle textStyle;
   public final Action actionIcon;
   public final long borderColor;
   public final BiActionHandler content;
   public final int changedFlags;
   public final int defaultFlags;
}
