/*
 * Immutable set of text span attributes with value equality split in two. equalsLayout covers
 * sizes, fonts, spacing, shift, transform, locales and background, and equalsDecoration covers
 * foreground, decoration, shadow and draw style; equals needs both. Three constructors chain down
 * to the full one. The mask form swaps chosen arguments for unspecified or null defaults, the
 * color form wraps a packed color into a foreground style, and the full form just stores
 * everything. hashCode and toString read the foreground through getTimeNanos, getState and
 * getProgress.
 */
package unnamed;

public final class SpanStyle implements TextAnnotation {
   /**
    * hashCode and toString dereference this without a null check, so it must be non-null.
    */
   public final TimedProgress textForegroundStyle;
   public final long fontSize;
   public final FontWeight fontWeight;
   public final FontStyle fontStyle;
   public final FontSynthesis fontSynthesis;
   public final FontFamily fontFamily;
   public final String fontFeatureSettings;
   public final long letterSpacing;
   public final BaselineShift baselineShift;
   public final TextGeometricTransform textGeometricTransform;
   public final LocaleList localeList;
   public final long background;
   public final TextDecoration textDecoration;
   public final Shadow shadow;
   public final DrawStyle drawStyle;

   public SpanStyle(
      long color,
      long fontSize,
      FontWeight fontWeight,
      FontStyle fontStyle,
      FontSynthesis fontSynthesis,
      FontFamily fontFamily,
      String fontFeatureSettings,
      long letterSpacing,
      BaselineShift baselineShift,
      TextGeometricTransform textGeometricTransform,
      LocaleList localeList,
      long background,
      TextDecoration textDecoration,
      Shadow shadow,
      int defaultMask
   ) {
      // Each bit of defaultMask replaces one argument with its default, from bit 1 (color) up to
      // bit 8192 (shadow). For example, mask 3 replaces color and fontSize with their Unspecified
      // values and keeps the other twelve arguments, and mask 0 keeps all fourteen. drawStyle is
      // not among them and ends up null through the color constructor.
      this(
         (defaultMask & 1) != 0 ? ColorValue.Unspecified : color,
         (defaultMask & 2) != 0 ? TextUnit.Unspecified : fontSize,
         (defaultMask & 4) != 0 ? null : fontWeight,
         (defaultMask & 8) != 0 ? null : fontStyle,
         (defaultMask & 16) != 0 ? null : fontSynthesis,
         (defaultMask & 32) != 0 ? null : fontFamily,
         (defaultMask & 64) != 0 ? null : fontFeatureSettings,
         (defaultMask & 128) != 0 ? TextUnit.Unspecified : letterSpacing,
         (defaultMask & 256) != 0 ? null : baselineShift,
         (defaultMask & 512) != 0 ? null : textGeometricTransform,
         (defaultMask & 1024) != 0 ? null : localeList,
         (defaultMask & 2048) != 0 ? ColorValue.Unspecified : background,
         (defaultMask & 4096) != 0 ? null : textDecoration,
         (defaultMask & 8192) != 0 ? null : shadow
      );
   }

   /**
    * other must be non-null, since its fields are read right after the identity check; equals
    * ensures this through its instanceof test. Checks stop at the first mismatch. The two
    * text-unit fields use TextUnit.isSame and background uses ColorValue.isSameColor instead of
    * plain equality.
    */
   public final boolean equalsLayout(SpanStyle other) {
      if (this == other) {
         return true;
      } else if (!TextUnit.isSame(this.fontSize, other.fontSize)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.fontWeight, other.fontWeight)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.fontStyle, other.fontStyle)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.fontSynthesis, other.fontSynthesis)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.fontFamily, other.fontFamily)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.fontFeatureSettings, other.fontFeatureSettings)) {
         return false;
      } else if (!TextUnit.isSame(this.letterSpacing, other.letterSpacing)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.baselineShift, other.baselineShift)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.textGeometricTransform, other.textGeometricTransform)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.localeList, other.localeList)) {
         return false;
      } else {
         return !ColorValue.isSameColor(this.background, other.background) ? false : true;
      }
   }

   /**
    * Compares the four remaining fields with ObjectUtils.areEqual and stops at the first
    * difference. There is no identity shortcut here, because equals has already taken one.
    */
   public final boolean equalsDecoration(SpanStyle other) {
      if (!ObjectUtils.areEqual(this.textForegroundStyle, other.textForegroundStyle)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.textDecoration, other.textDecoration)) {
         return false;
      } else if (!ObjectUtils.areEqual(this.shadow, other.shadow)) {
         return false;
      } else {
         return !ObjectUtils.areEqual(this.drawStyle, other.drawStyle) ? false : true;
      }
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof SpanStyle)) {
         return false;
      } else {
         SpanStyle other = (SpanStyle)object;
         // Layout is checked before decoration, so a style that differs only in decoration still
         // walks every layout field first.
         return this.equalsLayout(other) && this.equalsDecoration(other);
      }
   }

   @Override
   public int hashCode() {
      TimedProgress foreground = this.textForegroundStyle;
      // The foreground contributes three terms, its getTimeNanos value, its brush (0 when null)
      // and its progress, rather than a single hash.
      int result = Long.hashCode(foreground.getTimeNanos()) * 31;
      Brush brush = foreground.getState();
      result = (result + (brush != null ? brush.hashCode() : 0)) * 31;
      result = (Float.hashCode(foreground.getProgress()) + result) * 31;
      result = Format.hashLong(this.fontSize, result, 31);
      // Null fields add 0. Several fields add one inner value (weight, value, multiplier, locales,
      // mask) instead of a full hashCode, so objects that are equal must also agree on those inner
      // values.
      result = (result + (this.fontWeight != null ? this.fontWeight.weight : 0)) * 31;
      result = (result + (this.fontStyle != null ? Integer.hashCode(this.fontStyle.value) : 0)) * 31;
      result = (result + (this.fontSynthesis != null ? Integer.hashCode(this.fontSynthesis.value) : 0)) * 31;
      result = (result + (this.fontFamily != null ? this.fontFamily.hashCode() : 0)) * 31;
      result = (result + (this.fontFeatureSettings != null ? this.fontFeatureSettings.hashCode() : 0)) * 31;
      result = Format.hashLong(this.letterSpacing, result, 31);
      result = (result + (this.baselineShift != null ? Float.hashCode(this.baselineShift.multiplier) : 0)) * 31;
      result = (result + (this.textGeometricTransform != null ? this.textGeometricTransform.hashCode() : 0)) * 31;
      result = (result + (this.localeList != null ? this.localeList.locales.hashCode() : 0)) * 31;
      result = Format.hashLong(this.background, result, 31);
      result = (result + (this.textDecoration != null ? this.textDecoration.mask : 0)) * 31;
      // 961 = 31 * 31: the always-null platform style adds nothing
      result = (result + (this.shadow != null ? this.shadow.hashCode() : 0)) * 961;
      return result + (this.drawStyle != null ? this.drawStyle.hashCode() : 0);
   }

   @Override
   public String toString() {
      // The color text is formatted from the foreground's getTimeNanos value. Both text units and
      // the background go through formatters rather than being printed as raw longs.
      String color = ColorValue.colorToString(this.textForegroundStyle.getTimeNanos());
      Brush brush = this.textForegroundStyle.getState();
      float alpha = this.textForegroundStyle.getProgress();
      String fontSizeText = TextUnit.toText(this.fontSize);
      String letterSpacingText = TextUnit.toText(this.letterSpacing);
      String backgroundText = ColorValue.colorToString(this.background);
      StringBuilder builder = new StringBuilder();
      builder.append("SpanStyle(color=");
      builder.append(color);
      builder.append(", brush=");
      builder.append(brush);
      builder.append(", alpha=");
      builder.append(alpha);
      builder.append(", fontSize=");
      builder.append(fontSizeText);
      builder.append(", fontWeight=");
      builder.append(this.fontWeight);
      builder.append(", fontStyle=");
      builder.append(this.fontStyle);
      builder.append(", fontSynthesis=");
      builder.append(this.fontSynthesis);
      builder.append(", fontFamily=");
      builder.append(this.fontFamily);
      builder.append(", fontFeatureSettings=");
      builder.append(this.fontFeatureSettings);
      builder.append(", letterSpacing=");
      builder.append(letterSpacingText);
      builder.append(", baselineShift=");
      builder.append(this.baselineShift);
      builder.append(", textGeometricTransform=");
      builder.append(this.textGeometricTransform);
      builder.append(", localeList=");
      builder.append(this.localeList);
      builder.append(", background=");
      builder.append(backgroundText);
      builder.append(", textDecoration=");
      builder.append(this.textDecoration);
      builder.append(", shadow=");
      builder.append(this.shadow);
      // platformStyle is always printed as null; no field backs it.
      builder.append(", platformStyle=");
      builder.append((Object)null);
      builder.append(", drawStyle=");
      builder.append(this.drawStyle);
      builder.append(')');
      return builder.toString();
   }

   /**
    * Stores every argument exactly as given, with no defaults or checks. Both other constructors
    * end here.
    */
   public SpanStyle(
      TimedProgress textForegroundStyle,
      long fontSize,
      FontWeight fontWeight,
      FontStyle fontStyle,
      FontSynthesis fontSynthesis,
      FontFamily fontFamily,
      String fontFeatureSettings,
      long letterSpacing,
      BaselineShift baselineShift,
      TextGeometricTransform textGeometricTransform,
      LocaleList localeList,
      long background,
      TextDecoration textDecoration,
      Shadow shadow,
      DrawStyle drawStyle
   ) {
      this.textForegroundStyle = textForegroundStyle;
      this.fontSize = fontSize;
      this.fontWeight = fontWeight;
      this.fontStyle = fontStyle;
      this.fontSynthesis = fontSynthesis;
      this.fontFamily = fontFamily;
      this.fontFeatureSettings = fontFeatureSettings;
      this.letterSpacing = letterSpacing;
      this.baselineShift = baselineShift;
      this.textGeometricTransform = textGeometricTransform;
      this.localeList = localeList;
      this.background = background;
      this.textDecoration = textDecoration;
      this.shadow = shadow;
      this.drawStyle = drawStyle;
   }

   /**
    * This constructor always passes null for drawStyle.
    */
   public SpanStyle(
      long color,
      long fontSize,
      FontWeight fontWeight,
      FontStyle fontStyle,
      FontSynthesis fontSynthesis,
      FontFamily fontFamily,
      String fontFeatureSettings,
      long letterSpacing,
      BaselineShift baselineShift,
      TextGeometricTransform textGeometricTransform,
      LocaleList localeList,
      long background,
      TextDecoration textDecoration,
      Shadow shadow
   ) {
      // 16L marks an unspecified color
      this(color != 16L ? new ColorStyle(color) : LayoutConstants.referentialPolicy, fontSize, fontWeight, fontStyle, fontSynthesis,
         fontFamily, fontFeatureSettings, letterSpacing, baselineShift, textGeometricTransform, localeList, background,
         textDecoration, shadow, null);
   }
}
