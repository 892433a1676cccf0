package unnamed;

/**
 * Text content of a dialog or card: the message, and when an action is given, a button with its
 * label that runs it. Invoked as column content (scope, composer, changed) or as plain content
 * (composer, changed).
 */
public final class TextLambda implements ComposableLambda3, BiActionHandler {
    public final String text;
    public final Runnable action;
    public final String actionLabel;
    public final int kind;

    public TextLambda(String text, Runnable action, String actionLabel) {
        this.text = text;
        this.action = action;
        this.actionLabel = actionLabel;
        this.kind = 0;
    }

    public TextLambda(String text, int kind) {
        this.text = text;
        this.action = null;
        this.actionLabel = null;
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
            DialogHelper.text(text == null ? "" : text, composer, 0);
            if (action != null) {
                Runnable run = action;
                Action onClick = () -> {
                    run.run();
                    return Unit.INSTANCE;
                };
                AppUtils.button(actionLabel == null ? "确定" : actionLabel, onClick, null, false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4092);
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
