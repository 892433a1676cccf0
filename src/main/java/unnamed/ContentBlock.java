package unnamed;

/**
 * Recomposition entry point that re-invokes TranslationSection with the arguments captured at
 * construction.
 */
public final class ContentBlock implements BiActionHandler {
    @Override
    public final Object invoke(Object obj, Object changedArg) {
        Composer composer = (Composer) obj;
        ((Integer) changedArg).getClass();

        // The stored changed mask, with its low bit set, goes through maskBits; defaultFlags is
        // passed unchanged.
        UiComposeUtils.TranslationSection(this.state, this.header, this.body, this.footer, this.flags, this.trailing, this.count, this.leading, this.content, this.constraints, this.scope, this.alignment, composer, TimelineHooks.shiftChangedBits(changed | 1), defaultFlags);

        return Unit.INSTANCE;
    }

    public ContentBlock(Modifier modifier, BiActionHandler header, BiActionHandler body, BiActionHandler footer, int flags, BiActionHandler trailing, int count, BiActionHandler leading, BiActionHandler content, long constraints, InsetsValue scope, ComposableLambda composableLambdaImpl, int changed, int defaultFlags) {
        this.state = modifier;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.flags = flags;
        this.trailing = trailing;
        this.count = count;
        this.leading = leading;
        this.content = content;
        this.constraints = constraints;
        this.scope = scope;
        this.alignment = composableLambdaImpl;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public final Modifier state;
    public final BiActionHandler header;
    public final BiActionHandler body;
    public final BiActionHandler footer;
    public final int flags;
    public final BiActionHandler trailing;
    public final int count;
    public final BiActionHandler leading;
    public final BiActionHandler content;
    public final long constraints;
    public final InsetsValue scope;
    public final ComposableLambda alignment;
    public final int changed;
    public final int defaultFlags;

    /** Composes this content with the changed flags (the call a restart makes). */
    public final void render(int changed, Composer composer) {
        invoke(composer, changed);
    }
}
