package unnamed;

/**
 * Draws a panel's scrim behind its content: the whole area filled with color, at the panel's
 * shown fraction (0 to 1, read from fraction on every draw, so the scrim fades with the panel)
 * times the color's own alpha.
 */
public final class ColorTransitionHandler implements Parser {
    public final Readable fraction;
    public final long color;

    public ColorTransitionHandler(Readable fraction, long color) {
        this.fraction = fraction;
        this.color = color;
    }

    @Override
    public Object invoke(Object scope) {
        DrawContentDelegate draw = (DrawContentDelegate) scope;
        Object value = fraction == null ? null : fraction.getValue();
        float shown = value instanceof Number ? ((Number) value).floatValue() : 0f;
        shown = Math.max(0f, Math.min(1f, shown));
        // Mask 6: top-left (0, 0) and the full size of the drawing area.
        draw.fillRect(color, 0L, 0L, shown, null, 6);
        return Unit.INSTANCE;
    }
}
