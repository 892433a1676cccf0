package unnamed;

import android.graphics.Canvas;
import android.graphics.Path;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

/**
 * One paragraph of text laid out by Android's StaticLayout for a width: it answers cursor,
 * bounding-box and line queries in its own coordinates and draws itself on a canvas.
 */
public final class InlineTextNode {
    public final CharSequence text;
    public final TextPaint paint;
    public final LayoutWrapper layout;
    public final float width;
    public final float height;
    public final int maxLines;
    public final boolean didExceedMaxLines;

    public InlineTextNode(CharSequence text, TextPaint paint, float width, int maxLines, boolean ellipsis, Layout.Alignment alignment) {
        this.text = text;
        this.paint = paint;
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        int layoutWidth = (int) Math.ceil(Math.max(0f, width));
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, layoutWidth)
                .setAlignment(alignment == null ? Layout.Alignment.ALIGN_NORMAL : alignment)
                .setIncludePad(false)
                .setMaxLines(this.maxLines);
        if (ellipsis) builder.setEllipsize(TextUtils.TruncateAt.END);
        StaticLayout staticLayout = builder.build();
        this.layout = new LayoutWrapper(staticLayout);
        this.width = width;
        int lines = staticLayout.getLineCount();
        this.height = staticLayout.getLineBottom(Math.max(0, Math.min(lines, this.maxLines) - 1));
        this.didExceedMaxLines = lines > this.maxLines || (ellipsis && lines > 0 && staticLayout.getEllipsisCount(lines - 1) > 0);
    }

    public int lineCount() {
        return Math.min(this.layout.lineCount, this.maxLines);
    }

    public float firstBaseline() {
        return this.layout.lineBaseline(0);
    }

    public float lastBaseline() {
        return this.layout.lineBaseline(lineCount() - 1);
    }

    /** The offset nearest to a point (packed Offset) in this paragraph's coordinates. */
    public int offsetForPosition(long position) {
        int line = this.layout.lineForVertical((int) Offset.y(position));
        return this.layout.offsetForHorizontal(line, Offset.x(position));
    }

    /** The thin rectangle of the cursor before offset. */
    public FocusRectResult cursorRect(int offset) {
        int line = this.layout.lineForOffset(offset);
        float x = this.layout.primaryHorizontal(offset, false);
        return new FocusRectResult(x, this.layout.lineTop(line), x, this.layout.lineBottom(line));
    }

    /** The box of the character at offset. */
    public FocusRectResult boundingBox(int offset) {
        int line = this.layout.lineForOffset(offset);
        float left = this.layout.primaryHorizontal(offset, false);
        float right = offset + 1 <= this.text.length() ? this.layout.primaryHorizontal(offset + 1, true) : left;
        if (this.layout.isRtlCharAt(offset)) {
            float t = left;
            left = right;
            right = t;
        }
        return new FocusRectResult(Math.min(left, right), this.layout.lineTop(line), Math.max(left, right), this.layout.lineBottom(line));
    }

    /** The outline of the range start..end. */
    public Path pathForRange(int start, int end) {
        Path path = new Path();
        this.layout.layout.getSelectionPath(start, end, path);
        return path;
    }

    public void paint(Canvas canvas) {
        this.layout.draw(canvas);
    }
}
