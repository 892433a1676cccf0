package unnamed;

/**
 * A bound reference to a no-argument method of a receiver (a dialog's dismiss, a runnable's run, a
 * presenter's action); invoking it calls that method. The kind picks which receiver type and method
 * the reference stands for.
 */
public final class DialogActionRunner extends FunctionRef implements Action {
    public DialogActionRunner(int arity, Object receiver, Class owner, String name, String signature, int flags, int implicitRefs, int kind) {
        super(arity, receiver, owner, name, signature, flags, implicitRefs, kind);
    }

    @Override
    public Object invoke() {
        Object target = this.receiver;
        switch (this.kind) {
            case 1:
                ((TranslationCallback) target).start();
                break;
            case 2:
                ((TranslationCallback) target).chooseProfile();
                break;
            case 3:
                ((TranslationCallback) target).chooseLanguage();
                break;
            case 4:
                ((TranslationCallback) target).editPrompt();
                break;
            case 11:
                ((SettingsViewModel) target).export();
                break;
            case 12:
                ((SettingsViewModel) target).pick();
                break;
            case 15:
                ((InvalidationScheduler) target).invalidateNodes();
                break;
            case 10:
            case 18:
            case 19:
            case 23:
            case 25:
                ((Runnable) target).run();
                break;
            case 26:
                ((Cancellable) target).dismiss();
                break;
            default:
                // Kinds 5, 14, 21, 22, 24 and 29 dismiss a dialog or sheet.
                ((Cancellable) target).dismiss();
                break;
        }
        return Unit.INSTANCE;
    }
}
