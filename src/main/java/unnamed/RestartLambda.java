package unnamed;

/**
 * Recomposes a composable with the arguments it was called with, chosen by kind: 0 a list
 * section, 1 a section card, 2 a host content (modifier, local key and content), 4 one provided
 * local around content, 5 several.
 */
public final class RestartLambda implements BiActionHandler {
    public final int changed;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public RestartLambda(int changed, int kind, Object first, Object second) {
        this.changed = changed;
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = null;
    }

    public RestartLambda(Modifier modifier, LocalKey localKey, ComposableLambda content, int changed, int kind) {
        this.changed = changed;
        this.kind = kind;
        this.first = modifier;
        this.second = localKey;
        this.third = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = TimelineHooks.shiftChangedBits(changed | 1);
        switch (kind) {
            case 0:
                UiHelpers.listSection((String) first, (java.util.List) second, composer, flags);
                break;
            case 1:
                UiHelpers.sectionCard((String) first, (ComposableLambda) second, composer, flags);
                break;
            case 2:
                ConfigUtils.hostContent((Modifier) first, (LocalKey) second, (ComposableLambda) third, composer, flags);
                break;
            case 4:
                UiHelpers.provideLocal((ProvidedValue) first, (ComposableLambda) second, composer, flags);
                break;
            case 5:
                UiHelpers.provideLocals((ProvidedValue[]) first, (ComposableLambda) second, composer, flags);
                break;
            default:
                throw new IllegalStateException("unknown restart kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
