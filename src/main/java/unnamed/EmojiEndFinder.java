package unnamed;

/**
 * Finds where the emoji holding an offset ends, for the next character boundary: g is the end of
 * the emoji sequence that holds offset, or -1 when offset is in no emoji.
 */
public final class EmojiEndFinder implements GlyphRegistry.EmojiCallback {
    public final int offset;
    public int g = -1;

    public EmojiEndFinder(int offset) {
        this.offset = offset;
    }

    @Override
    public boolean handleEmoji(CharSequence text, int start, int end) {
        if (start > offset) {
            return false;
        }
        if (offset < end) {
            g = end;
            return false;
        }
        return true;
    }
}
