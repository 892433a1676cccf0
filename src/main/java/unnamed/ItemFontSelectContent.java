package unnamed;

/**
 * List item content chosen by kind: 13 shows a settings category's description above its rows.
 * Invoked with the item scope, the composer and the changed flags.
 */
public final class ItemFontSelectContent implements ComposableLambda3 {
    public final int kind;
    public final Object subject;

    public ItemFontSelectContent(int kind, Object subject) {
        this.kind = kind;
        this.subject = subject;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            SettingCategory category = (SettingCategory) subject;
            if (category.description != null && !category.description.isEmpty()) {
                DialogHelper.hintText(category.description, composer, 0);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
