package unnamed;

import android.graphics.Canvas;
import android.text.Layout;

/** Wraps one android.text.Layout (a laid-out paragraph) with the line and position queries the text code uses. */
public final class LayoutWrapper {
    public final Layout layout;
    public final int lineCount;

    public LayoutWrapper(Layout layout) {
        this.layout = layout;
        this.lineCount = layout.getLineCount();
    }

    public int lineForOffset(int offset) {
        return this.layout.getLineForOffset(offset);
    }

    public int lineForVertical(int y) {
        return this.layout.getLineForVertical(y);
    }

    public int lineStart(int line) {
        return this.layout.getLineStart(line);
    }

    /** The end of a line, including its trailing whitespace and line break. */
    public int lineEnd(int line) {
        return this.layout.getLineEnd(line);
    }

    /** The end of a line without its trailing whitespace. */
    public int lineVisibleEnd(int line) {
        return this.layout.getLineVisibleEnd(line);
    }

    public float lineTop(int line) {
        return this.layout.getLineTop(line);
    }

    public float lineBottom(int line) {
        return this.layout.getLineBottom(line);
    }

    public float lineBaseline(int line) {
        return this.layout.getLineBaseline(line);
    }

    public float lineLeft(int line) {
        return this.layout.getLineLeft(line);
    }

    public float lineRight(int line) {
        return this.layout.getLineRight(line);
    }

    public float lineWidth(int line) {
        return this.layout.getLineWidth(line);
    }

    public int height() {
        return this.layout.getHeight();
    }

    public int width() {
        return this.layout.getWidth();
    }

    /**
     * The x of the cursor at offset (primary direction). When upstream and the offset starts a
     * wrapped line, the cursor stands at the end of the line before.
     */
    public float primaryHorizontal(int offset, boolean upstream) {
        int wrappedLine = upstreamLine(offset, upstream);
        if (wrappedLine >= 0) {
            return this.layout.getParagraphDirection(wrappedLine) == Layout.DIR_RIGHT_TO_LEFT ? this.layout.getLineLeft(wrappedLine) : this.layout.getLineRight(wrappedLine);
        }
        return this.layout.getPrimaryHorizontal(clamp(offset));
    }

    /** The x of the cursor at offset in the secondary (other) direction. */
    public float secondaryHorizontal(int offset, boolean upstream) {
        int wrappedLine = upstreamLine(offset, upstream);
        if (wrappedLine >= 0) {
            return this.layout.getParagraphDirection(wrappedLine) == Layout.DIR_RIGHT_TO_LEFT ? this.layout.getLineLeft(wrappedLine) : this.layout.getLineRight(wrappedLine);
        }
        return this.layout.getSecondaryHorizontal(clamp(offset));
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(offset, this.layout.getText().length()));
    }

    /** The line before, when offset starts a soft-wrapped line and upstream is asked; else -1. */
    private int upstreamLine(int offset, boolean upstream) {
        if (!upstream || offset <= 0) return -1;
        offset = clamp(offset);
        int line = this.layout.getLineForOffset(offset);
        if (line == 0 || this.layout.getLineStart(line) != offset) return -1;
        CharSequence text = this.layout.getText();
        if (text.charAt(offset - 1) == '\n') return -1;
        return line - 1;
    }

    public int offsetForHorizontal(int line, float x) {
        return this.layout.getOffsetForHorizontal(line, x);
    }

    public boolean isRtlCharAt(int offset) {
        return this.layout.isRtlCharAt(offset);
    }

    /** 1 for a left-to-right paragraph, -1 for right-to-left. */
    public int paragraphDirection(int line) {
        return this.layout.getParagraphDirection(line);
    }

    public void draw(Canvas canvas) {
        this.layout.draw(canvas);
    }
}
