package unnamed;

/** The header of a settings category in the list: its title. */
public final class CategoryHeader implements ComposableLambda3 {
    public final SettingCategory category;
    public final Object host;

    public CategoryHeader(SettingCategory category, Object host) {
        this.category = category;
        this.host = host;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            DialogHelper.text(category.title, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
