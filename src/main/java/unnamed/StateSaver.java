package unnamed;

/**
 * The composable block a page scaffold remembers for one of its slot lambdas (kind 2 to 7 name the
 * slot: the content area, the top bar, the bottom bar, the floating button, the snack bar host and
 * the side slot): it composes the slot unless the composer may skip it.
 */
public final class StateSaver implements BiActionHandler {
    public final int kind;
    public final BiActionHandler slot;

    public StateSaver(int kind, BiActionHandler slot) {
        this.kind = kind;
        this.slot = slot;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            slot.invoke(composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
