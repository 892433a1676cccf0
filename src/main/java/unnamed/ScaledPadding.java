package unnamed;

public abstract class ScaledPadding {
   public static final PaddingValues defaultPadding = new PaddingValues(16.0F, 16.0F, 16.0F, 16.0F);

   /**
    * A new CachedSize is built only when startSize or density changed, or when the remembered slot
    * holds Opcodes.LIST_TYPE. Otherwise the stored instance is returned.
    */
   public static final CachedSize rememberStartSize(Composer composer) {
      LocalKey scheme = DefaultColors.scheme;
      long startSize = ((LocalState)composer.consume(scheme)).startSize();
      long density = ((LocalState)composer.consume(scheme)).density();
      // Non-short-circuit | makes both changed() calls always run, so each records its current
      // value.
      boolean changed = composer.changed(startSize) | composer.changed(density);
      Object remembered = composer.rememberedValue();
      if (changed || remembered == Opcodes.LIST_TYPE) {
         remembered = new CachedSize(startSize, density);
         composer.updateRememberedValue(remembered);
      }

      return (CachedSize)remembered;
   }

   /**
    * Same as rememberStartSize, but keyed on endSize.
    */
   public static final CachedSize rememberEndSize(Composer composer) {
      LocalKey scheme = DefaultColors.scheme;
      long endSize = ((LocalState)composer.consume(scheme)).endSize();
      long density = ((LocalState)composer.consume(scheme)).density();
      boolean changed = composer.changed(endSize) | composer.changed(density);
      Object remembered = composer.rememberedValue();
      if (changed || remembered == Opcodes.LIST_TYPE) {
         remembered = new CachedSize(endSize, density);
         composer.updateRememberedValue(remembered);
      }

      return (CachedSize)remembered;
   }
}
