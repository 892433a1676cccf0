package unnamed;

/**
 * A text with the full set of text arguments (modifier, colour, font size, weight, spacing,
 * decoration, line height, overflow, soft wrap, line limits, style). Defaults bits mark the
 * arguments left to their defaults; the text wraps up to maxLines lines.
 */
public final class TextLabel {
    private TextLabel() {
    }

    public static void show(String text, Modifier modifier, long color, long fontSize, Object fontWeight, long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines, int minLines, Object style, Composer composer, int changed, int changed1, int defaults) {
        composer.startReplaceGroup(1218475803);
        Modifier used = modifier == null || (defaults & 2) != 0 ? EmptyModifier.INSTANCE : modifier;
        int lines = (defaults & 0x400) != 0 || maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        int min = (defaults & 0x800) != 0 || minLines <= 0 ? 1 : minLines;
        boolean wrap = (defaults & 0x200) != 0 || softWrap;
        int usedOverflow = (defaults & 0x100) != 0 || overflow <= 0 ? 1 : overflow;
        // Each argument that is given replaces the style's own value; one left to its default (its
        // defaults bit, an unspecified colour or unit, or null) keeps the style's.
        TextStyle given = (defaults & 0x1000) != 0 || !(style instanceof TextStyle) ? TextStyle.Default : (TextStyle) style;
        SpanStyle s = given.spanStyle == null ? TextStyle.Default.spanStyle : given.spanStyle;
        TextParagraphStyle p = given.paragraphStyle instanceof TextParagraphStyle ? (TextParagraphStyle) given.paragraphStyle : TextParagraphStyle.DEFAULT;
        SpanStyle span = new SpanStyle((defaults & 4) != 0 || color == ColorValue.UNSPECIFIED ? s.textForegroundStyle : new ColorStyle(color),
                (defaults & 8) != 0 || TextStyle.unitType(fontSize) == 0 ? s.fontSize : fontSize,
                (defaults & 0x10) != 0 || !(fontWeight instanceof FontWeight) ? s.fontWeight : (FontWeight) fontWeight, s.fontStyle, s.fontSynthesis, s.fontFamily, s.fontFeatureSettings,
                (defaults & 0x20) != 0 || TextStyle.unitType(letterSpacing) == 0 ? s.letterSpacing : letterSpacing, s.baselineShift, s.textGeometricTransform, s.localeList, s.background,
                (defaults & 0x40) != 0 || !(textDecoration instanceof TextDecoration) ? s.textDecoration : (TextDecoration) textDecoration, s.shadow, s.drawStyle);
        Object paragraph = (defaults & 0x80) != 0 || TextStyle.unitType(lineHeight) == 0 ? given.paragraphStyle : new TextParagraphStyle(p.a, p.b, lineHeight, p.d, p.e, p.f, p.g, p.h, p.i);
        MiniMaxSpeechUtils.basicText(text == null ? "" : text, used, new TextStyle(span, paragraph), usedOverflow, wrap, lines, Math.min(min, lines), composer, 0, 0);
        composer.endReplaceGroup();
    }
}
