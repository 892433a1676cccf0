package unnamed;

/** Recomposes a radio button alone with the arguments it last had. */
public final class RadioButtonRestarter implements BiActionHandler {
    public final boolean selected;
    public final Action onClick;
    public final Modifier modifier;
    public final ColorPair colors;
    public final boolean enabled;
    public final int changed;

    public RadioButtonRestarter(boolean selected, Action onClick, Modifier modifier, ColorPair colors, boolean enabled, int changed) {
        this.selected = selected;
        this.onClick = onClick;
        this.modifier = modifier;
        this.colors = colors;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ComposeHelpers.RadioButtonTransition(selected, onClick, modifier, colors, enabled, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
