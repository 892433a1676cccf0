package unnamed;

/** Recomposes the theme alone with the arguments it last had. */
public final class ThemeRestart implements BiActionHandler {
    public final ColorPalette palette;
    public final TypographySet typography;
    public final ComposableContent content;
    public final int changed;
    public final int kind;

    public ThemeRestart(ColorPalette palette, TypographySet typography, ComposableContent content, int changed, int kind) {
        this.palette = palette;
        this.typography = typography;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        TimelineHooks.applyTheme(palette, typography, content, (Composer) composer, TimelineHooks.shiftChangedBits(changed | 1));
        return Unit.INSTANCE;
    }
}
