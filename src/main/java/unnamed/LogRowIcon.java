package unnamed;

/** The leading mark of a log row: its level's first letter (D, I, W or E). */
public final class LogRowIcon implements ComposableLambda3, BiActionHandler {
    public final int kind;
    public final LogUiEntry entry;

    public LogRowIcon(int kind, LogUiEntry entry) {
        this.kind = kind;
        this.entry = entry;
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
            String level = entry.level == null || entry.level.isEmpty() ? "?" : entry.level.substring(0, 1);
            DialogHelper.text(level, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
