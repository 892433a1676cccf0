package unnamed;

import java.text.BreakIterator;

/** Splits text at character (grapheme) boundaries and packs ranges (see {@link SeekPosition}). */
public final class TextSegmenter {
    private TextSegmenter() {
    }

    /** The range start..end, packed. */
    public static long range(int start, int end) {
        return SeekPosition.pack(start, end);
    }

    /** The grapheme boundary after offset, or the text length. */
    public static int nextCharacter(String text, int offset) {
        BreakIterator it = BreakIterator.getCharacterInstance();
        it.setText(text);
        int next = it.following(Math.min(offset, text.length()));
        return next == BreakIterator.DONE ? text.length() : next;
    }

    /** The grapheme boundary before offset, or 0. */
    public static int previousCharacter(String text, int offset) {
        BreakIterator it = BreakIterator.getCharacterInstance();
        it.setText(text);
        int previous = it.preceding(Math.max(0, Math.min(offset, text.length())));
        return previous == BreakIterator.DONE ? 0 : previous;
    }
}
