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
        MiniMaxSpeechUtils.basicText(text == null ? "" : text, used, null, usedOverflow, wrap, lines, Math.min(min, lines), composer, 0, 0);
        composer.endReplaceGroup();
    }
}
