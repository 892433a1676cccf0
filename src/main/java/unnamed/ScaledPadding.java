/*
 * Builds ColorPair values from the palette supplied through DefaultColors.scheme and keeps them in
 * the composer's remembered slot. A new pair is created and stored only when either long changed,
 * or when the slot holds Opcodes.LIST_TYPE; otherwise the remembered instance is returned.
 * defaultPadding is 16 on all four sides.
 */
package unnamed;

public abstract class ScaledPadding {
   public static final PaddingValues defaultPadding = new PaddingValues(16.0F, 16.0F, 16.0F, 16.0F);

   public static final ColorPair rememberStartSize(Composer composer) {
      LocalKey scheme = DefaultColors.scheme;
      long startSize = ((ColorPalette)composer.consume(scheme)).getColor0();
      long density = ((ColorPalette)composer.consume(scheme)).getColor8();
      // The non-short-circuit | makes both changed calls run on every pass, so the composer
      // records both values.
      boolean changed = composer.changed(startSize) | composer.changed(density);
      Object remembered = composer.rememberedValue();
      if (changed || remembered == Opcodes.LIST_TYPE) {
         remembered = new ColorPair(startSize, density);
         composer.updateRememberedValue(remembered);
      }

      return (ColorPair)remembered;
   }

   public static final ColorPair rememberEndSize(Composer composer) {
      LocalKey scheme = DefaultColors.scheme;
      long endSize = ((ColorPalette)composer.consume(scheme)).getColor2();
      long density = ((ColorPalette)composer.consume(scheme)).getColor8();
      boolean changed = composer.changed(endSize) | composer.changed(density);
      Object remembered = composer.rememberedValue();
      if (changed || remembered == Opcodes.LIST_TYPE) {
         remembered = new ColorPair(endSize, density);
         composer.updateRememberedValue(remembered);
      }

      return (ColorPair)remembered;
   }
}
