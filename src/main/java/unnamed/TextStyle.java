package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * The style of a text: its character style ({@link SpanStyle}: color, size, weight, family,
 * decoration...) and its paragraph style. It also builds the TextPaint a layout measures with.
 */
public final class TextStyle {
    /** The default style: a character style with every attribute unspecified, no paragraph style. */
    public static final TextStyle Default = new TextStyle(new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 0x3FFF), null);
    /** Font size used when the style gives none, in sp. */
    public static final float DEFAULT_FONT_SIZE_SP = 14f;

    public final SpanStyle spanStyle;
    public final Object paragraphStyle;

    public TextStyle(SpanStyle spanStyle, Object paragraphStyle) {
        this.spanStyle = spanStyle;
        this.paragraphStyle = paragraphStyle;
    }

    /** The foreground color (a packed color long), or Color.Unspecified (16). */
    public long color() {
        return this.spanStyle == null || this.spanStyle.textForegroundStyle == null ? 16L : this.spanStyle.textForegroundStyle.getTimeNanos();
    }

    /** A text unit's number: the low 32 bits as a float. */
    public static float unitValue(long textUnit) {
        return Float.intBitsToFloat((int) textUnit);
    }

    /** A text unit's type: 0 unspecified, 1 sp, 2 em. */
    public static int unitType(long textUnit) {
        return (int) ((textUnit >>> 32) & 0xFF);
    }

    /** The font size in pixels for a density (pixels per dp) and font scale. */
    public float fontSizePx(float density, float fontScale) {
        long size = this.spanStyle == null ? 0L : this.spanStyle.fontSize;
        switch (unitType(size)) {
            case 1:
                return unitValue(size) * density * fontScale;
            case 2:
                return unitValue(size) * DEFAULT_FONT_SIZE_SP * density * fontScale;
            default:
                return DEFAULT_FONT_SIZE_SP * density * fontScale;
        }
    }

    /** A paint set up from this style: size, color, typeface, letter spacing, decoration, shadow, locales. */
    public TextPaint toPaint(float density, float fontScale) {
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        paint.density = density;
        float fontSize = fontSizePx(density, fontScale);
        paint.setTextSize(fontSize);
        long color = color();
        paint.setColor(color == 16L ? 0xFF000000 : ColorValue.toArgb(color));
        SpanStyle s = this.spanStyle;
        if (s == null) return paint;
        paint.setTypeface(typefaceOf(s.fontFamily, s.fontWeight, s.fontStyle));
        if (s.fontSynthesis != null) {
            int weight = s.fontWeight == null ? 400 : s.fontWeight.weight;
            boolean italic = s.fontStyle != null && s.fontStyle.value == 1;
            Typeface typeface = paint.getTypeface();
            if (s.fontSynthesis.isWeightOn() && weight >= 600 && (typeface == null || !typeface.isBold())) paint.setFakeBoldText(true);
            if (s.fontSynthesis.isStyleOn() && italic && (typeface == null || !typeface.isItalic())) paint.setTextSkewX(-0.25f);
        }
        if (s.fontFeatureSettings != null) paint.setFontFeatureSettings(s.fontFeatureSettings);
        switch (unitType(s.letterSpacing)) {
            case 1:
                if (fontSize > 0) paint.setLetterSpacing(unitValue(s.letterSpacing) * density * fontScale / fontSize);
                break;
            case 2:
                paint.setLetterSpacing(unitValue(s.letterSpacing));
                break;
            default:
                break;
        }
        if (s.textGeometricTransform != null) {
            paint.setTextScaleX(s.textGeometricTransform.scaleX);
            paint.setTextSkewX(paint.getTextSkewX() + s.textGeometricTransform.skewX);
        }
        if (s.localeList != null && !s.localeList.isEmpty()) paint.setTextLocales(s.localeList.toPlatform());
        if (s.textDecoration != null) {
            paint.setUnderlineText((s.textDecoration.mask & 1) != 0);
            paint.setStrikeThruText((s.textDecoration.mask & 2) != 0);
        }
        if (s.shadow != null && !Shadow.NONE.equals(s.shadow)) {
            paint.setShadowLayer(s.shadow.blurRadius == 0f ? Float.MIN_VALUE : s.shadow.blurRadius, Offset.x(s.shadow.offset), Offset.y(s.shadow.offset), ColorValue.toArgb(s.shadow.color));
        }
        return paint;
    }

    /** The platform typeface for a family (generic families by name), a weight and a style. */
    public static Typeface typefaceOf(FontFamily family, FontWeight weight, FontStyle style) {
        Typeface base = family == null ? Typeface.DEFAULT : family.baseTypeface();
        int w = weight == null ? 400 : weight.weight;
        boolean italic = style != null && style.value == 1;
        return Typeface.create(base, w, italic);
    }

    /**
     * A copy with a new color and font size; mask bit 1 keeps the color, bit 2 the font size (the
     * other style attributes are always kept).
     */
    public static TextStyle copy(TextStyle style, long color, long fontSize, int mask) {
        SpanStyle s = style.spanStyle;
        long newColor = (mask & 1) != 0 ? style.color() : color;
        long newSize = (mask & 2) != 0 ? (s == null ? 0L : s.fontSize) : fontSize;
        SpanStyle copy = s == null
                ? new SpanStyle(newColor, newSize, null, null, null, null, null, 0L, null, null, null, 16L, null, null, 0)
                : new SpanStyle(newColor, newSize, s.fontWeight, s.fontStyle, s.fontSynthesis, s.fontFamily, s.fontFeatureSettings, s.letterSpacing, s.baselineShift, s.textGeometricTransform, s.localeList, s.background, s.textDecoration, s.shadow, 0);
        return new TextStyle(copy, style.paragraphStyle);
    }

    public TextStyle merge(TextStyle other) {
        if (other == null || other == Default) return this;
        return new TextStyle(other.spanStyle != null ? other.spanStyle : this.spanStyle, other.paragraphStyle != null ? other.paragraphStyle : this.paragraphStyle);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TextStyle)) return false;
        TextStyle o = (TextStyle) other;
        return java.util.Objects.equals(this.spanStyle, o.spanStyle) && java.util.Objects.equals(this.paragraphStyle, o.paragraphStyle);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.spanStyle) * 31 + java.util.Objects.hashCode(this.paragraphStyle);
    }
}
