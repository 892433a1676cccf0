package unnamed;

import android.graphics.Canvas;
import android.text.Layout;
import java.util.ArrayList;

/**
 * A text laid out as a column of paragraphs ({@link TextSpacingSpans}) for one width: line,
 * offset and position queries over the whole text, each answered by the paragraph concerned.
 */
public final class ParagraphMetrics {
    public final TextIntrinsics intrinsics;
    public final ArrayList paragraphs;
    public final float width;
    public final float height;
    public final int lineCount;
    public final int maxLines;
    public final boolean didExceedMaxLines;

    public ParagraphMetrics(TextIntrinsics intrinsics, float width, int maxLines, boolean ellipsis, Layout.Alignment alignment) {
        this.intrinsics = intrinsics;
        this.width = width;
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        this.paragraphs = new ArrayList();
        InlineTextNode paragraph = new InlineTextNode(intrinsics.charSequence, intrinsics.paint, width, this.maxLines, ellipsis, alignment);
        int lines = paragraph.lineCount();
        this.paragraphs.add(new TextSpacingSpans(paragraph, 0, intrinsics.text.length(), 0, lines, 0f, paragraph.height));
        this.lineCount = lines;
        this.height = paragraph.height;
        this.didExceedMaxLines = paragraph.didExceedMaxLines;
    }

    private TextSpacingSpans byLine(int line) {
        return (TextSpacingSpans) this.paragraphs.get(ParagraphSearch.findParagraphByLine(line, this.paragraphs));
    }

    private TextSpacingSpans byOffset(int offset) {
        int length = this.intrinsics.text.length();
        return (TextSpacingSpans) this.paragraphs.get(offset >= length ? this.paragraphs.size() - 1 : ParagraphSearch.findParagraphIndex(offset, this.paragraphs));
    }

    /** Fails unless 0 <= offset <= text length. */
    public void checkOffset(int offset) {
        int length = this.intrinsics.text.length();
        if (offset < 0 || offset > length) {
            throw new IllegalArgumentException("offset(" + offset + ") is out of bounds [0, " + length + "]");
        }
    }

    public int lineForOffset(int offset) {
        TextSpacingSpans p = byOffset(offset);
        return p.toGlobalLineIndex(p.paragraph.layout.lineForOffset(p.toLocalIndex(offset)));
    }

    /** The line at a y position. */
    public int lineAt(float y) {
        TextSpacingSpans p = (TextSpacingSpans) this.paragraphs.get(ParagraphSearch.findParagraphByY(y, this.paragraphs));
        if (p.startIndex == p.endIndex && p.startLineIndex == p.endLineIndex) return p.startLineIndex;
        return p.toGlobalLineIndex(p.paragraph.layout.lineForVertical((int) p.toLocalY(y)));
    }

    public float topAt(int line) {
        TextSpacingSpans p = byLine(line);
        return p.toGlobalY(p.paragraph.layout.lineTop(p.toLocalLineIndex(line)));
    }

    public float bottomAt(int line) {
        TextSpacingSpans p = byLine(line);
        return p.toGlobalY(p.paragraph.layout.lineBottom(p.toLocalLineIndex(line)));
    }

    public float lineTop(int line) {
        return topAt(line);
    }

    public float lineBottom(int line) {
        return bottomAt(line);
    }

    public float lineBaseline(int line) {
        TextSpacingSpans p = byLine(line);
        return p.toGlobalY(p.paragraph.layout.lineBaseline(p.toLocalLineIndex(line)));
    }

    public float lineLeft(int line) {
        TextSpacingSpans p = byLine(line);
        return p.paragraph.layout.lineLeft(p.toLocalLineIndex(line));
    }

    public float lineRight(int line) {
        TextSpacingSpans p = byLine(line);
        return p.paragraph.layout.lineRight(p.toLocalLineIndex(line));
    }

    public int lineStart(int line) {
        TextSpacingSpans p = byLine(line);
        return p.toGlobalIndex(p.paragraph.layout.lineStart(p.toLocalLineIndex(line)));
    }

    public int lineEnd(int line, boolean visibleEnd) {
        TextSpacingSpans p = byLine(line);
        int local = p.toLocalLineIndex(line);
        return p.toGlobalIndex(visibleEnd ? p.paragraph.layout.lineVisibleEnd(local) : p.paragraph.layout.lineEnd(local));
    }

    /** The offset nearest to a point (packed Offset). */
    public int offsetForPosition(long position) {
        float y = Offset.y(position);
        TextSpacingSpans p = (TextSpacingSpans) this.paragraphs.get(ParagraphSearch.findParagraphByY(y, this.paragraphs));
        if (p.startIndex == p.endIndex) return p.startIndex;
        return p.toGlobalIndex(p.paragraph.offsetForPosition(Offset.pack(Offset.x(position), p.toLocalY(y))));
    }

    public FocusRectResult cursorRect(int offset) {
        checkOffset(offset);
        TextSpacingSpans p = byOffset(offset);
        return p.toGlobal(p.paragraph.cursorRect(p.toLocalIndex(offset)));
    }

    public FocusRectResult boundingBox(int offset) {
        int length = this.intrinsics.text.length();
        if (offset < 0 || offset >= Math.max(length, 1)) {
            throw new IllegalArgumentException("offset(" + offset + ") is out of bounds [0, " + length + ")");
        }
        TextSpacingSpans p = byOffset(offset);
        return p.toGlobal(p.paragraph.boundingBox(p.toLocalIndex(offset)));
    }

    public float horizontalPosition(int offset, boolean usePrimaryDirection) {
        checkOffset(offset);
        TextSpacingSpans p = byOffset(offset);
        int local = p.toLocalIndex(offset);
        return usePrimaryDirection ? p.paragraph.layout.primaryHorizontal(local, false) : p.paragraph.layout.secondaryHorizontal(local, false);
    }

    public TextPosition paragraphDirection(int offset) {
        checkOffset(offset);
        TextSpacingSpans p = byOffset(offset);
        LayoutWrapper layout = p.paragraph.layout;
        return layout.paragraphDirection(layout.lineForOffset(p.toLocalIndex(offset))) == Layout.DIR_RIGHT_TO_LEFT ? TextPosition.Rtl : TextPosition.Ltr;
    }

    public TextPosition bidiRunDirection(int offset) {
        checkOffset(offset);
        TextSpacingSpans p = byOffset(offset);
        int local = p.toLocalIndex(offset);
        CharSequence text = p.paragraph.layout.layout.getText();
        if (local >= text.length()) return paragraphDirection(offset);
        return p.paragraph.layout.isRtlCharAt(local) ? TextPosition.Rtl : TextPosition.Ltr;
    }

    /**
     * Fills array with the boxes (left, top, right, bottom) of the characters of a packed range,
     * four floats per character, paragraph by paragraph.
     */
    public float[] fillBoxes(long range, float[] array) {
        int start = SeekPosition.startOf(range);
        int end = SeekPosition.endOf(range);
        checkOffset(start);
        checkOffset(end);
        if (start == end) return array;
        IntHolder position = new IntHolder(0);
        FloatHolder offsetY = new FloatHolder();
        offsetY.value = 0f;
        LineFiller filler = new LineFiller(0, SeekPosition.pack(start, end), array, position, offsetY);
        for (Object o : this.paragraphs) {
            TextSpacingSpans p = (TextSpacingSpans) o;
            if (p.endIndex <= start) {
                offsetY.value += p.paragraph.height;
                continue;
            }
            if (p.startIndex >= end) break;
            if (p.startIndex == p.endIndex) continue;
            filler.invoke(p);
        }
        return array;
    }

    public void paint(Canvas canvas) {
        int save = canvas.save();
        for (Object o : this.paragraphs) {
            TextSpacingSpans p = (TextSpacingSpans) o;
            p.paragraph.paint(canvas);
            canvas.translate(0f, p.paragraph.height);
        }
        canvas.restoreToCount(save);
    }
}
