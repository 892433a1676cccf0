/*
 * Runs one of two callbacks over a shared LayerDrawState, chosen by mode. Mode 0 ignores its
 * argument, marks the state invalidated and runs its invalidate callback. Any other mode draws the
 * state's drawBlock into the given scope, shifted by offsetX and offsetY.
 */
package unnamed;

public final class FunctionInvoker implements Parser {
    public final int mode;
    public final LayerDrawState owner;

    public FunctionInvoker(LayerDrawState obj, int i) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        Unit unit = Unit.INSTANCE;
        LayerDrawState state = this.owner;
        switch (i) {
            case 0:
                Object change = obj;
                state.invalidated = true;
                state.invalidateCallback.invoke();
                return unit;
            default:
                DrawContentDelegate scope = (DrawContentDelegate) obj;
                DrawCallback drawBlock = state.drawBlock;
                float offsetX = state.offsetX;
                float offsetY = state.offsetY;
                CanvasDrawScope.Context entry = scope.getDrawContext();
                long previousSize = entry.getSize();
                entry.getCanvasState().save();
                try {
                    entry.canvas.translate(offsetX, offsetY);
                    drawBlock.onDraw(scope);
                    return unit;
                } finally {
                    entry.getCanvasState().restore();
                    entry.setSize(previousSize);
                }
        }
    }
}
