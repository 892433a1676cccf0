package unnamed;

import android.graphics.Canvas;
import android.text.Layout;

/**
 * The result of laying out a text: the input it was laid out from, the laid-out paragraphs
 * (readable as {@code paragraphs}, {@code lineMetrics} or {@code multiParagraph}) and the size
 * (width in the high 32 bits, height in the low 32). Answers cursor, box and direction queries
 * and draws the text.
 */
public final class TextLayout {
    /** What a text was laid out from. */
    public static final class Input {
        public final AnnotatedText content;
        /** The same text as {@link #content}. */
        public final AnnotatedText text;
        public final TextStyle style;
        public final float maxWidth;
        public final int maxLines;
        public final boolean softWrap;
        public final boolean ellipsis;
        public final float density;
        public final float fontScale;

        public Input(AnnotatedText content, TextStyle style, float maxWidth, int maxLines, boolean softWrap, boolean ellipsis, float density, float fontScale) {
            this.content = content;
            this.text = content;
            this.style = style == null ? TextStyle.Default : style;
            this.maxWidth = maxWidth;
            this.maxLines = maxLines;
            this.softWrap = softWrap;
            this.ellipsis = ellipsis;
            this.density = density;
            this.fontScale = fontScale;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Input)) return false;
            Input o = (Input) other;
            return content.equals(o.content) && style.equals(o.style) && maxWidth == o.maxWidth && maxLines == o.maxLines && softWrap == o.softWrap && ellipsis == o.ellipsis && density == o.density && fontScale == o.fontScale;
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(content, style, maxWidth, maxLines, softWrap, ellipsis, density, fontScale);
        }
    }

    public final Input input;
    /** The same input as {@link #input}. */
    public final Input text;
    public final ParagraphMetrics paragraphs;
    public final ParagraphMetrics lineMetrics;
    public final ParagraphMetrics multiParagraph;
    public final long size;

    public TextLayout(Input input, ParagraphMetrics paragraphs, long size) {
        this.input = input;
        this.text = input;
        this.paragraphs = paragraphs;
        this.lineMetrics = paragraphs;
        this.multiParagraph = paragraphs;
        this.size = size;
    }

    /**
     * Lays out a text: within maxWidth when softWrap (else on unbounded lines), at most maxLines
     * lines (0 for no limit), ending with an ellipsis when cut and asked.
     */
    public static TextLayout layout(AnnotatedText text, TextStyle style, float maxWidth, int maxLines, boolean softWrap, boolean ellipsis, float density, float fontScale) {
        Input input = new Input(text, style, maxWidth, maxLines, softWrap, ellipsis, density, fontScale);
        TextIntrinsics intrinsics = new TextIntrinsics(text, style, density, fontScale);
        float width = softWrap ? Math.min(maxWidth, intrinsics.maxIntrinsicWidth()) : intrinsics.maxIntrinsicWidth();
        if (!softWrap && ellipsis) width = Math.min(width, maxWidth);
        ParagraphMetrics paragraphs = new ParagraphMetrics(intrinsics, Math.max(0f, width), softWrap ? maxLines : 1, ellipsis, Layout.Alignment.ALIGN_NORMAL);
        int w = (int) Math.ceil(Math.min(Float.isInfinite(maxWidth) ? paragraphs.width : maxWidth, paragraphs.width));
        int h = (int) Math.ceil(paragraphs.height);
        return new TextLayout(input, paragraphs, ((long) w << 32) | (h & 0xffffffffL));
    }

    public int width() {
        return (int) (this.size >> 32);
    }

    public int height() {
        return (int) this.size;
    }

    public int lineCount() {
        return this.paragraphs.lineCount;
    }

    public boolean hasVisualOverflow() {
        return this.paragraphs.didExceedMaxLines || this.paragraphs.width > width() || this.paragraphs.height > height();
    }

    public FocusRectResult getCursorRect(int offset) {
        return this.paragraphs.cursorRect(offset);
    }

    /** The cursor rectangle at offset. */
    public FocusRectResult boxAt(int offset) {
        return this.paragraphs.cursorRect(offset);
    }

    /** The bounding box of the character at offset. */
    public FocusRectResult rectAt(int offset) {
        return this.paragraphs.boundingBox(offset);
    }

    public TextPosition directionAt(int offset) {
        return this.paragraphs.bidiRunDirection(offset);
    }

    public TextPosition paragraphDirectionAt(int offset) {
        return this.paragraphs.paragraphDirection(offset);
    }

    public TextPosition bidiRunDirectionAt(int offset) {
        return this.paragraphs.bidiRunDirection(offset);
    }

    public float leftAt(int line) {
        return this.paragraphs.lineLeft(line);
    }

    public float rightAt(int line) {
        return this.paragraphs.lineRight(line);
    }

    public int lineForOffset(int offset) {
        return this.paragraphs.lineForOffset(offset);
    }

    /**
     * The word around an offset, as a packed range (see {@link SeekPosition}); an offset between
     * words gives the collapsed range there.
     */
    public long getPackedRange(int offset) {
        String s = this.input.content.text;
        int length = s.length();
        int at = Math.max(0, Math.min(offset, length));
        java.text.BreakIterator words = java.text.BreakIterator.getWordInstance(java.util.Locale.getDefault());
        words.setText(s);
        int start = at >= length ? length : (words.isBoundary(at) ? at : words.preceding(at));
        int end = at >= length ? length : words.following(at);
        if (start == java.text.BreakIterator.DONE) start = 0;
        if (end == java.text.BreakIterator.DONE) end = length;
        if (at > 0 && at < length && words.isBoundary(at) && !Character.isLetterOrDigit(s.charAt(at)) && Character.isLetterOrDigit(s.charAt(at - 1))) {
            int previous = words.preceding(at);
            return SeekPosition.pack(previous == java.text.BreakIterator.DONE ? 0 : previous, at);
        }
        return SeekPosition.pack(start, end);
    }

    /** The offset nearest to a point (packed Offset). */
    public int offsetAt(long position) {
        return this.paragraphs.offsetForPosition(position);
    }

    public void paint(Canvas canvas) {
        boolean clip = hasVisualOverflow();
        int save = canvas.save();
        if (clip) canvas.clipRect(0f, 0f, width(), height());
        this.paragraphs.paint(canvas);
        canvas.restoreToCount(save);
    }
}
