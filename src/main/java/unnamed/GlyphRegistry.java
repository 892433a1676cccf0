package unnamed;

/** The process's emoji support: set once initialised, read by the spans that draw emoji. */
public final class GlyphRegistry {
    private static volatile GlyphRegistry instance;
    public volatile GlyphData glyphData;

    /** The initialised instance; fails before initialisation. */
    public static GlyphRegistry getInstance() {
        GlyphRegistry current = instance;
        if (current == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return current;
    }

    public static synchronized GlyphRegistry init(GlyphData glyphData) {
        GlyphRegistry current = instance;
        if (current == null) {
            current = new GlyphRegistry();
            instance = current;
        }
        current.glyphData = glyphData;
        return current;
    }

    public static boolean isConfigured() {
        return instance != null;
    }

    /** Finds the emoji sequences of a text for this instance's callers. */
    public final EmojiProcessor processor = new EmojiProcessor();

    /** Same as isConfigured(). */
    public static boolean d() {
        return isConfigured();
    }

    /** Same as getInstance(). */
    public static GlyphRegistry a() {
        return getInstance();
    }

    /** The load state: 1 once the emoji font is loaded, 0 while it is still loading. */
    public int c() {
        return glyphData != null ? 1 : 0;
    }

    /**
     * The start of the emoji that holds offset: an emoji span's start in spanned text, else the
     * start of the emoji sequence found around offset; -1 when offset is in no emoji.
     */
    public int b(CharSequence text, int offset) {
        if (c() != 1) {
            throw new IllegalStateException("Not initialized yet");
        }
        if (offset < 0 || offset >= text.length()) {
            return -1;
        }
        if (text instanceof android.text.Spanned) {
            android.text.Spanned spanned = (android.text.Spanned) text;
            ConfigurableSpan[] spans = spanned.getSpans(offset, offset + 1, ConfigurableSpan.class);
            if (spans.length > 0) {
                return spanned.getSpanStart(spans[0]);
            }
        }
        int[] found = {-1};
        processor.s(text, Math.max(0, offset - 16), Math.min(text.length(), offset + 16), Integer.MAX_VALUE, true,
                (sequence, start, end) -> {
                    if (start > offset) {
                        return false;
                    }
                    if (offset < end) {
                        found[0] = start;
                        return false;
                    }
                    return true;
                });
        return found[0];
    }

    /** Told of each emoji sequence [start, end) found; returns false to stop the search. */
    public interface EmojiCallback {
        boolean handleEmoji(CharSequence text, int start, int end);
    }

    /**
     * Finds emoji sequences: a pictographic code point (or a keycap base or a pair of regional
     * indicators) with its variation selectors, skin tone modifiers, keycap mark and tags, joined
     * to further emoji by zero-width joiners.
     */
    public static final class EmojiProcessor {
        /**
         * Reports each emoji sequence of text[start, end) to callback, at most maxEmojiCount of
         * them, until callback returns false; returns callback.
         */
        public Object s(CharSequence text, int start, int end, int maxEmojiCount, boolean replaceAll, EmojiCallback callback) {
            int index = start;
            int count = 0;
            while (index < end && count < maxEmojiCount) {
                int sequenceEnd = sequenceEnd(text, index, end);
                if (sequenceEnd > index) {
                    count++;
                    if (!callback.handleEmoji(text, index, sequenceEnd)) {
                        break;
                    }
                    index = sequenceEnd;
                } else {
                    index += Character.charCount(Character.codePointAt(text, index));
                }
            }
            return callback;
        }

        /** The end of the emoji sequence starting at index, or index when none starts there. */
        private static int sequenceEnd(CharSequence text, int index, int end) {
            int cp = Character.codePointAt(text, index);
            int next = index + Character.charCount(cp);
            if (isRegionalIndicator(cp)) {
                if (next < end && isRegionalIndicator(Character.codePointAt(text, next))) {
                    return next + 2;
                }
                return index;
            }
            boolean keycapBase = (cp >= '0' && cp <= '9') || cp == '#' || cp == '*';
            if (keycapBase) {
                int after = next;
                if (after < end && text.charAt(after) == 0xFE0F) {
                    after++;
                }
                return after < end && text.charAt(after) == 0x20E3 ? after + 1 : index;
            }
            if (!isPictographic(cp)) {
                return index;
            }
            int position = next;
            while (position < end) {
                int mark = Character.codePointAt(text, position);
                if (mark == 0xFE0F || mark == 0xFE0E || mark == 0x20E3 || (mark >= 0x1F3FB && mark <= 0x1F3FF)
                        || (mark >= 0xE0020 && mark <= 0xE007F)) {
                    position += Character.charCount(mark);
                } else if (mark == 0x200D && position + 1 < end
                        && isPictographic(Character.codePointAt(text, position + 1))) {
                    int joined = Character.codePointAt(text, position + 1);
                    position += 1 + Character.charCount(joined);
                } else {
                    break;
                }
            }
            return position;
        }

        private static boolean isRegionalIndicator(int cp) {
            return cp >= 0x1F1E6 && cp <= 0x1F1FF;
        }

        private static boolean isPictographic(int cp) {
            return (cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || (cp >= 0x2190 && cp <= 0x21FF) || cp == 0xA9 || cp == 0xAE
                    || cp == 0x203C || cp == 0x2049 || cp == 0x2122 || cp == 0x2139 || cp == 0x3030 || cp == 0x303D
                    || cp == 0x3297 || cp == 0x3299;
        }
    }
}
