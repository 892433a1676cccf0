package unnamed;

/**
 * Composable blocks of the report page, chosen by kind: 0 the body of the selected tab of a
 * report, 2 the restart of UiHelpers.reportPage, 14 the content of a saveable state host (run
 * once the holder is provided).
 */
public final class ReportLambda implements BiActionHandler {
    public final int kind;
    public final int changed;
    public final Object first;
    public final Object second;

    /** Kinds 0 and 14: the report and its tab state, or the content and the state holder. */
    public ReportLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.changed = 0;
        this.first = first;
        this.second = second;
    }

    /** The restart block (kind 2) of reportPage with the caller's flags. */
    public ReportLambda(int changed, int kind, ReportData report, Action onBack) {
        this.kind = kind;
        this.changed = changed;
        this.first = report;
        this.second = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = (Integer) changedArg;
        switch (kind) {
            case 2:
                UiHelpers.reportPage((ReportData) first, (Action) second, composer, SelectItemHelper.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 14:
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    ((ComposableLambda) first).invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    new DispatchingComposeLambda(0, ((ReportData) first).presenter, second).invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
