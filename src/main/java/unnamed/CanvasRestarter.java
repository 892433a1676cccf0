package unnamed;

/** Recomposes a canvas (a spacer drawing onDraw behind it) with the same arguments. */
public final class CanvasRestarter implements BiActionHandler {
    public final int changed;
    public final int kind;
    public final Modifier modifier;
    public final Transform onDraw;

    public CanvasRestarter(int changed, int kind, Modifier modifier, Transform onDraw) {
        this.changed = changed;
        this.kind = kind;
        this.modifier = modifier;
        this.onDraw = onDraw;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.drawCanvas(modifier, onDraw, (Composer) composer, TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
