package unnamed;

/**
 * A draw block chosen by kind. Kind 8 draws the content, then paints brush (a Brush or a shader
 * brush; color, when given, is the paint colour) over the whole draw area with paint; draw is
 * the layer the content records into.
 */
public final class DrawCommand implements Parser {
    public final Object brush;
    public final ColorValue color;
    public final DrawLayerRef draw;
    public final PaintRuleSet paint;
    public final int kind;

    public DrawCommand(Object brush, ColorValue color, DrawLayerRef draw, PaintRuleSet paint, int kind) {
        this.brush = brush;
        this.color = color;
        this.draw = draw;
        this.paint = paint;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        DrawContentDelegate delegate = (DrawContentDelegate) scope;
        delegate.drawContent();
        long size = delegate.getSize();
        if (color != null) {
            paint.setColor(color.value);
        }
        if (brush instanceof Brush) {
            ((Brush) brush).applyTo(1.0f, size, paint);
        } else if (brush instanceof RoundedCornerShaderBrush) {
            ((android.graphics.Paint) paint.paint).setShader(((RoundedCornerShaderBrush) brush).createShader(size));
        }
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) size);
        delegate.canvasScope.drawParams.canvas.drawRect(0f, 0f, width, height, new PaintHolder(paint.paint));
        return Unit.INSTANCE;
    }
}
