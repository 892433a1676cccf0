package unnamed;

/**
 * The trailing control of a log row: a check mark while the entry is selected; clicking it
 * toggles the selection through onClick.
 */
public final class LogRowActions implements ComposableLambda3, BiActionHandler {
    public final LogUiEntry entry;
    public final Action onClick;
    /** The selected entry ids (a Set) of the log screen. */
    public final MutableState selection;
    public final int kind;

    public LogRowActions(LogUiEntry entry, Action onClick, MutableState selection, int kind) {
        this.entry = entry;
        this.onClick = onClick;
        this.selection = selection;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return invoke(composer, changed);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            Object ids = selection.getValue();
            boolean selected = ids instanceof java.util.Set && ((java.util.Set) ids).contains(entry.entryId);
            AppUtils.button(selected ? "已选" : "选择", onClick, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4092);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
