package unnamed;

/** Trailing mark of a row in the download sheet's multi-selection: checked or not. */
public final class ItemCheckContent implements BiActionHandler {
    public final boolean checked;
    public final CompositeKey entry;
    public final ConfigStore checkedKeys;

    public ItemCheckContent(boolean checked, CompositeKey entry, ConfigStore checkedKeys) {
        this.checked = checked;
        this.entry = entry;
        this.checkedKeys = checkedKeys;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Composer composer = (Composer) first;
        int changed = (Integer) second;
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            DialogHelper.HintText(checked ? "☑" : "☐", composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
