/*
 * Holds default text style values and merges style arguments into an existing SpanStyle. merge
 * returns the original object when no supplied argument differs from it. Otherwise it resolves the
 * foreground from brush, color and alpha and reconciles that with the existing foreground. It then
 * fills each other field from the argument when supplied, or from spanStyle when not.
 */
package unnamed;

public abstract class TextStyleDefaults {
    /**
     * Both font size defaults are packed longs built by ApiHelpers.packFloatOne, from 14 and from
     * 0.
     */
    public static final long defaultFontSize = ApiHelpers.packFloatOne(14);
    public static final long zeroFontSize = ApiHelpers.packFloatOne(0);
    public static final long defaultColor = ColorValue.backgroundDefault;
    public static final TimedProgress defaultBrush;

    static {
        long color = ColorValue.foregroundDefault;
        // A color equal to 16 is treated as not given, here and in merge, and falls back to
        // LayoutConstants.referentialPolicy instead of a ColorStyle.
        defaultBrush = color != 16 ? new ColorStyle(color) : LayoutConstants.referentialPolicy;
    }

    public static final SpanStyle merge(SpanStyle spanStyle, long color, Brush brush, float alpha, long background, FontWeight fontWeight, FontStyle fontStyle, FontSynthesis fontSynthesis, FontFamily fontFamily, String featureSettings, long letterSpacing, BaselineShift offset, TextGeometricTransform textGeometricTransform, LocaleList localeList, long backgroundColor, TextDecoration textDecoration, Shadow shadowStyle, DrawStyle drawStyle) {
        BaselineShift baselineShift = offset;
        Shadow shadow = shadowStyle;
        FontFamily fontFamily2 = fontFamily;
        String fontFeatureSettings = featureSettings;
        TextUnitType[] unitTypes = TextUnits.TYPES;
        // An argument counts as supplied when it is non-null, a color other than 16, or a unit
        // long with any of bits 32 to 39 set. Unsupplied arguments never force a rebuild, except
        // that brush is always compared with the existing brush state.
        TimedProgress defaultBrush;
        // Only build a new style when some argument differs from the existing one.
        if ((((background & 0xFF00000000L) != 0 && !TextUnits.equal(background, spanStyle.fontSize))

         || (brush == null && color != 16

         && !ColorValue.equal(color, spanStyle.textForegroundStyle.getTimeNanos())) || 

         (fontStyle != null && 

         !fontStyle.equals(spanStyle.fontStyle)) || (fontWeight != null && !fontWeight.equals(spanStyle.fontWeight)) || (fontFamily2 != null && fontFamily2 != spanStyle.fontFamily) || ((letterSpacing & 0xFF00000000L) != 0 && !TextUnits.equal(letterSpacing, spanStyle.letterSpacing)) || 
         (textDecoration != null && 
         !textDecoration.equals(spanStyle.textDecoration)) || baselineShift != null && !baselineShift.equals(spanStyle.baselineShift) || 
         !ObjectUtils.equal(brush, spanStyle.textForegroundStyle.getState()) || 
         (brush != null && alpha != spanStyle.textForegroundStyle.getProgress()) || 
         (fontSynthesis != null &&

         !fontSynthesis.equals(spanStyle.fontSynthesis)) || (fontFeatureSettings != null && !fontFeatureSettings.equals(spanStyle.fontFeatureSettings)) || (textGeometricTransform != null && !textGeometricTransform.equals(spanStyle.textGeometricTransform)) || (localeList != null && !localeList.equals(spanStyle.localeList)) || (backgroundColor != 16 && !ColorValue.equal(backgroundColor, spanStyle.background)) || (shadow != null && !shadow.equals(spanStyle.shadow)) || (drawStyle != null && !drawStyle.equals(spanStyle.drawStyle)))) {
            if (brush != null) {
                if (brush instanceof SolidColorBrush) {
                    // A solid brush becomes a ColorStyle of its color passed through scaleTextSize
                    // with alpha, and a result of 16 gives referentialPolicy instead.
                    long scaledColor = ReportLayoutUtils.scaleTextSize(((SolidColorBrush) brush).color, alpha);
                    if (scaledColor != 16) {
                        defaultBrush = new ColorStyle(scaledColor);
                    } else {
                        defaultBrush = LayoutConstants.referentialPolicy;
                    }
                } else if (brush instanceof ShaderBrush) {
                    defaultBrush = new BrushStyle((ShaderBrush) brush, alpha);
                } else {
                    // Any other brush subtype is reported, and merge returns null rather than a
                    // style.
                    Logger.reportUnsupported();
                    return null;
                }
            } else if (color == 16) {
                defaultBrush = LayoutConstants.referentialPolicy;
            } else {
                defaultBrush = new ColorStyle(color);
            }
            TimedProgress originalFontSize = spanStyle.textForegroundStyle;
            // When the old and new foregrounds are both BrushStyle, a NaN alpha in the new one
            // takes the old alpha, so new NaN over old 0.5 gives 0.5.
            if (defaultBrush instanceof BrushStyle && originalFontSize instanceof BrushStyle) {
                defaultBrush = new BrushStyle(((BrushStyle) defaultBrush).brush, Float.isNaN(((BrushStyle) defaultBrush).alpha) ? ((BrushStyle) originalFontSize).alpha : ((BrushStyle) defaultBrush).alpha);
            } else if (!(defaultBrush instanceof BrushStyle) && ((originalFontSize instanceof BrushStyle) || defaultBrush.equals(LayoutConstants.referentialPolicy))) {
                defaultBrush = originalFontSize;
            }
            if (fontFamily2 == null) {
                fontFamily2 = spanStyle.fontFamily;
            }
            // Unit fields use the same bit test as the comparison, so a value with bits 32 to 39
            // clear keeps the existing value.
            long mergedBackground = (background & 0xFF00000000L) != 0L ? background : spanStyle.fontSize;
            FontWeight mergedFontWeight = fontWeight != null ? fontWeight : spanStyle.fontWeight;
            FontStyle mergedFontStyle = fontStyle != null ? fontStyle : spanStyle.fontStyle;
            FontSynthesis mergedFontSynthesis = fontSynthesis != null ? fontSynthesis : spanStyle.fontSynthesis;
            String mergedFontFeatureSettings = featureSettings != null ? featureSettings : spanStyle.fontFeatureSettings;
            long mergedLetterSpacing = (letterSpacing & 0xFF00000000L) != 0L ? letterSpacing : spanStyle.letterSpacing;
            BaselineShift mergedBaselineShift = baselineShift != null ? baselineShift : spanStyle.baselineShift;
            TextGeometricTransform mergedTextGeometricTransform = textGeometricTransform != null ? textGeometricTransform : spanStyle.textGeometricTransform;
            LocaleList mergedLocaleList = localeList != null ? localeList : spanStyle.localeList;
            long mergedBackgroundColor = backgroundColor != 16 ? backgroundColor : spanStyle.background;
            TextDecoration mergedTextDecoration = textDecoration != null ? textDecoration : spanStyle.textDecoration;
            Shadow mergedShadow = shadow != null ? shadow : spanStyle.shadow;
            DrawStyle mergedDrawStyle = drawStyle != null ? drawStyle : spanStyle.drawStyle;
            return new SpanStyle(defaultBrush, mergedBackground, mergedFontWeight, mergedFontStyle, mergedFontSynthesis, fontFamily2, mergedFontFeatureSettings, mergedLetterSpacing, mergedBaselineShift, mergedTextGeometricTransform, mergedLocaleList, mergedBackgroundColor, mergedTextDecoration, mergedShadow, mergedDrawStyle);
        }
        // This is reached when nothing differs. For example, with every object argument null, both
        // colors 16, the unit longs' bits 32 to 39 clear and an existing brush state of null,
        // spanStyle itself comes back.
        return spanStyle;
    }
}
