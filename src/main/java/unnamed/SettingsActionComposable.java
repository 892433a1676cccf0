package unnamed;

/** A settings row of kind "action": its title and hint; a click runs the row's action. */
public final class SettingsActionComposable implements ComposableLambda3 {
    public final SettingRow row;
    public final int index;

    public SettingsActionComposable(SettingRow row, int index) {
        this.row = row;
        this.index = index;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            boolean rowChanged = composer.changed(row);
            Object onClick = composer.rememberedValue();
            if (rowChanged || onClick == Composer.EMPTY) {
                Runnable action = row.action;
                onClick = (Action) () -> {
                    if (action != null) {
                        action.run();
                    }
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(onClick);
            }
            Modifier modifier = ConfigUtils.withTestTag(EmptyModifier.INSTANCE, "settings." + row.key);
            SettingItems.item(modifier, row.title, null, row.hint, null, null, null, null,
                    (Action) onClick, null, false, composer, 0, 32244);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
