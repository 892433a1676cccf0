/*
 * Captures every argument of a ConfirmDialog.render call so the dialog can be rendered again later
 * with whatever Composer is supplied. The incoming Integer is unboxed and ignored. The flag words
 * come instead from the stored changedFlags and defaultFlags, each passed through
 * TimelineHooks.shiftChangedBits. The callback always returns Unit.INSTANCE.
 */
package unnamed;

public final class ReplayContent implements BiActionHandler {
    public final Modifier scope;
    public final ComposableLambda3 state;
    public final BiActionHandler content;
    public final PaddingValues theme;
    public final Action animation;
    public final TextStyle density;
    public final boolean enabled;
    public final ComposableLambda options;
    public final int changedFlags;
    public final int defaultFlags;

    public ReplayContent(
            Modifier scope,
            ComposableLambda3 state,
            BiActionHandler content,
            PaddingValues theme,
            Action animation,
            TextStyle density,
            boolean enabled,
            ComposableLambda options,
            int changedFlags,
            int defaultFlags
    ) {
        this.scope = scope;
        this.state = state;
        this.content = content;
        this.theme = theme;
        this.animation = animation;
        this.density = density;
        this.enabled = enabled;
        this.options = options;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerObj, Object unused) {
        // The first argument must be a Composer and the second a boxed Integer, or the casts
        // throw.
        Composer composer = (Composer) composerObj;
        ((Integer) unused).intValue();
        // Bit 0 is forced on before shifting, so stored changedFlags of 0 still produce
        // shiftChangedBits(1).
        int changed = TimelineHooks.shiftChangedBits(this.changedFlags | 1);
        // Unlike the changed flags, the default flags are shifted without forcing any bit.
        int defaults = TimelineHooks.shiftChangedBits(this.defaultFlags);
        ConfirmDialog.render(
                this.scope,
                this.state,
                this.content,
                this.theme,
                this.animation,
                this.density,
                this.enabled,
                this.options,
                composer,
                changed,
                defaults);
        return Unit.INSTANCE;
    }
}
