package unnamed;

/** Recomposes a plain-string basic text again with its arguments. */
public final class BasicTextRestarter implements BiActionHandler {
    public final String text;
    public final Modifier modifier;
    public final TextStyle style;
    public final int overflow;
    public final boolean softWrap;
    public final int maxLines;
    public final int minLines;
    public final int changed;
    public final int defaults;

    public BasicTextRestarter(String text, Modifier modifier, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.overflow = overflow;
        this.softWrap = softWrap;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        MiniMaxSpeechUtils.basicText(this.text, this.modifier, this.style, this.overflow, this.softWrap, this.maxLines, this.minLines, (Composer) composer, TimelineHooks.shiftChangedBits(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
