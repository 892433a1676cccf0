package unnamed;

/** Defaulted draw calls on a draw scope (rectangles filled with a colour or a brush). */
public final class PaintScope {
    private PaintScope() {
    }

    /** fillRect with the caller's default mask. */
    public static void drawColorRect(DrawContentDelegate scope, long color, long topLeft, long size, float alpha, int mask) {
        scope.fillRect(color, topLeft, size, alpha, null, mask);
    }

    /** drawRectangle with the caller's default mask. */
    public static void drawBrushRect(DrawContentDelegate scope, Brush brush, long topLeft, long size, float alpha, Object style, int mask) {
        scope.drawRectangle(brush, topLeft, size, alpha, style, mask);
    }

    /** Draws path in a colour at alpha with the given style (fill, or a stroke style), default mask. */
    public static void drawPathDefault(DrawContentDelegate scope, PathWrapper path, long color, float alpha, Object style, int mask) {
        scope.fillPath(path, color, alpha, style);
    }
}
