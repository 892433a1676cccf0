package unnamed;

/**
 * Places one paragraph within a multi-paragraph text: its character range, its line range and
 * its vertical extent, with the conversions between the paragraph's and the whole text's indices.
 */
public final class TextSpacingSpans {
    public final InlineTextNode paragraph;
    public final int startIndex;
    public final int endIndex;
    public final int startLineIndex;
    public final int endLineIndex;
    public final float top;
    public final float bottom;
    /** The same values under the names ReportLayoutUtils uses: b, c index range; d, e line range; f, g top and bottom. */
    public final int b, c, d, e;
    public final float f, g;

    public TextSpacingSpans(InlineTextNode paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
        this.paragraph = paragraph;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.startLineIndex = startLineIndex;
        this.endLineIndex = endLineIndex;
        this.top = top;
        this.bottom = bottom;
        this.b = startIndex;
        this.c = endIndex;
        this.d = startLineIndex;
        this.e = endLineIndex;
        this.f = top;
        this.g = bottom;
    }

    @Override
    public String toString() {
        return "[" + startIndex + ", " + endIndex + "), lines [" + startLineIndex + ", " + endLineIndex + "), y [" + top + ", " + bottom + ")";
    }

    public int toLocalIndex(int index) {
        return Math.max(0, Math.min(index, this.endIndex) - this.startIndex);
    }

    public int toGlobalIndex(int localIndex) {
        return localIndex + this.startIndex;
    }

    public int toLocalLineIndex(int lineIndex) {
        return lineIndex - this.startLineIndex;
    }

    public int toGlobalLineIndex(int localLineIndex) {
        return localLineIndex + this.startLineIndex;
    }

    public float toLocalY(float y) {
        return y - this.top;
    }

    public float toGlobalY(float y) {
        return y + this.top;
    }

    public FocusRectResult toGlobal(FocusRectResult rect) {
        return new FocusRectResult(rect.left, rect.top + this.top, rect.right, rect.bottom + this.top);
    }
}
