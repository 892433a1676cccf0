package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The modifier node that lays out and draws a text: it measures the text for the incoming
 * constraints (wrapping, line limits, overflow), reports the text's intrinsic sizes, draws the
 * text on the canvas and, with a {@link SelectionController}, the highlight of its selected part.
 */
public class SelectableDelegate extends ModifierNode implements LayoutModifier, EventListener {
    public static final int OVERFLOW_CLIP = 1;
    public static final int OVERFLOW_ELLIPSIS = 2;
    public static final int OVERFLOW_VISIBLE = 3;

    public AnnotatedText text;
    public TextStyle style;
    /** Called with each new {@link TextLayout}, when given. */
    public Object onTextLayout;
    public Object fontResolver;
    public int overflow;
    public boolean softWrap;
    public int maxLines;
    public int minLines;
    public SelectionController selectionController;
    /** The last layout; null before the first measure. */
    public TextLayout layout;
    private float density = Resources.getSystem().getDisplayMetrics().density;
    private float fontScale = Resources.getSystem().getConfiguration().fontScale;

    public SelectableDelegate(AnnotatedText text, Object onTextLayout, TextStyle style, Object fontResolver, int overflow, boolean softWrap, int maxLines, int minLines, SelectionController selectionController) {
        this.text = text;
        this.onTextLayout = onTextLayout;
        this.style = style == null ? TextStyle.Default : style;
        this.fontResolver = fontResolver;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        this.minLines = Math.max(1, minLines);
        this.selectionController = selectionController;
    }

    /** Takes new parameters; returns whether the layout must be redone. */
    public boolean update(AnnotatedText text, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines, SelectionController selectionController) {
        TextStyle newStyle = style == null ? TextStyle.Default : style;
        int newMax = maxLines <= 0 ? Integer.MAX_VALUE : maxLines;
        boolean changed = !this.text.equals(text) || !this.style.equals(newStyle) || this.overflow != overflow || this.softWrap != softWrap || this.maxLines != newMax || this.minLines != Math.max(1, minLines);
        this.text = text;
        this.style = newStyle;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = newMax;
        this.minLines = Math.max(1, minLines);
        this.selectionController = selectionController;
        if (changed) this.layout = null;
        return changed;
    }

    private TextLayout layoutFor(float maxWidth) {
        TextLayout current = this.layout;
        boolean ellipsis = this.overflow == OVERFLOW_ELLIPSIS;
        int lines = this.softWrap ? this.maxLines : 1;
        if (current != null && current.input.maxWidth == maxWidth && current.input.density == this.density && current.input.fontScale == this.fontScale) {
            return current;
        }
        TextLayout result = TextLayout.layout(this.text, this.style, maxWidth, lines, this.softWrap, ellipsis, this.density, this.fontScale);
        this.layout = result;
        if (this.selectionController != null) this.selectionController.updateTextLayout(result);
        if (this.onTextLayout instanceof Parser) ((Parser) this.onTextLayout).parse(result);
        else if (this.onTextLayout instanceof ConfigSource) ((ConfigSource) this.onTextLayout).invoke(result);
        return result;
    }

    /** The height of minLines lines of this style, to pad short texts to. */
    private int minLinesHeight(TextLayout layout) {
        if (this.minLines <= 1 || layout.lineCount() >= this.minLines) return layout.height();
        Paint.FontMetrics metrics = new TextIntrinsics(new AnnotatedText(""), this.style, this.density, this.fontScale).paint.getFontMetrics();
        float lineHeight = metrics.descent - metrics.ascent;
        return Math.max(layout.height(), (int) Math.ceil(lineHeight * this.minLines));
    }

    @Override
    public MetricsSource measure(MeasureScope scope, Measurable measurable, long constraints) {
        this.density = scope.getDensity();
        this.fontScale = scope.getFontScale();
        int maxWidth = ConstraintMath.maxWidth(constraints);
        float width = maxWidth == ConstraintMath.Infinity ? Float.POSITIVE_INFINITY : maxWidth;
        TextLayout layout = layoutFor(width);
        int w = Math.max(ConstraintMath.minWidth(constraints), Math.min(layout.width(), maxWidth));
        int maxHeight = ConstraintMath.maxHeight(constraints);
        int h = Math.max(ConstraintMath.minHeight(constraints), Math.min(minLinesHeight(layout), maxHeight));
        SizedLayoutNode placeable = measurable.measure(ConstraintMath.create(w, w, h, h));
        return scope.layout(w, h, java.util.Collections.emptyMap(), (MeasureScope.Placement) placementScope -> PlaceableNode.placeAtOffset(placementScope, placeable, 0, 0));
    }

    public int minIntrinsicWidth(Owner scope, Measurable measurable, int height) {
        return (int) Math.ceil(new TextIntrinsics(this.text, this.style, this.density, this.fontScale).minIntrinsicWidth());
    }

    public int maxIntrinsicWidth(Owner scope, Measurable measurable, int height) {
        return (int) Math.ceil(new TextIntrinsics(this.text, this.style, this.density, this.fontScale).maxIntrinsicWidth());
    }

    /** A layout for the given width that leaves the cached layout and the callbacks alone. */
    private TextLayout intrinsicLayoutFor(float maxWidth) {
        TextLayout current = this.layout;
        if (current != null && current.input.maxWidth == maxWidth && current.input.density == this.density && current.input.fontScale == this.fontScale) {
            return current;
        }
        return TextLayout.layout(this.text, this.style, maxWidth, this.softWrap ? this.maxLines : 1, this.softWrap, this.overflow == OVERFLOW_ELLIPSIS, this.density, this.fontScale);
    }

    public int minIntrinsicHeight(Owner scope, Measurable measurable, int width) {
        return minLinesHeight(intrinsicLayoutFor(width));
    }

    public int maxIntrinsicHeight(Owner scope, Measurable measurable, int width) {
        return minLinesHeight(intrinsicLayoutFor(width));
    }

    /** Draws the selection highlight, then the text, then the rest of the chain. */
    public void draw(DrawContentDelegate drawScope) {
        TextLayout layout = this.layout;
        Canvas canvas = canvasOf(drawScope);
        if (layout != null && canvas != null) {
            SelectionController controller = this.selectionController;
            Selection selection = controller == null ? null : controller.currentSelection();
            if (selection != null) {
                int start = Math.max(0, Math.min(Math.min(selection.start.offset, selection.end.offset), this.text.length()));
                int end = Math.max(0, Math.min(Math.max(selection.start.offset, selection.end.offset), this.text.length()));
                if (start < end) {
                    Paint highlight = new Paint(Paint.ANTI_ALIAS_FLAG);
                    highlight.setColor(ColorValue.toArgb(controller.backgroundColor));
                    Path path = ((TextSpacingSpans) layout.paragraphs.paragraphs.get(0)).paragraph.pathForRange(start, end);
                    canvas.drawPath(path, highlight);
                }
            }
            layout.paint(canvas);
        }
        drawScope.drawContent();
    }

    @Override
    public void onEvent(DrawContentDelegate event) {
        draw(event);
    }

    /** The Android canvas a draw pass paints on, or null when it is not an Android one. */
    public static Canvas canvasOf(DrawContentDelegate drawScope) {
        CanvasOps canvas = drawScope.canvasScope.drawParams.canvas;
        return canvas instanceof AndroidCanvas ? ((AndroidCanvas) canvas).canvas : null;
    }
}
