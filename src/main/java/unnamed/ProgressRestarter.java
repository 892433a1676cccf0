package unnamed;

/** Recomposes a linear progress bar alone with the arguments it last had. */
public final class ProgressRestarter implements BiActionHandler {
    public final Modifier modifier;
    public final Float progress;
    public final ProgressIndicatorColors colors;
    public final float strokeWidth;
    public final int changed;
    public final int defaults;

    public ProgressRestarter(Modifier modifier, Float progress, ProgressIndicatorColors colors, float strokeWidth, int changed, int defaults) {
        this.modifier = modifier;
        this.progress = progress;
        this.colors = colors;
        this.strokeWidth = strokeWidth;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.linearProgress(modifier, progress, colors, strokeWidth, (Composer) composer, changed | 1, defaults);
        return Unit.INSTANCE;
    }
}
