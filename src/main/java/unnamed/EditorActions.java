package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * The button row of a text editor dialog (kind 1): "取消" closes the dialog; "保存" checks the
 * text with the validator, shows its error, or hands the text on and closes.
 */
public final class EditorActions implements ComposableLambda3 {
    public final Function validator;
    public final Consumer onSave;
    public final Cancellable dialog;
    public final MutableState text;
    public final MutableState error;
    public final int kind;

    public EditorActions(Function validator, Consumer onSave, Cancellable dialog, MutableState text, MutableState error, int kind) {
        this.validator = validator;
        this.onSave = onSave;
        this.dialog = dialog;
        this.text = text;
        this.error = error;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            boolean dialogChanged = composer.changedInstance(dialog);
            Object dismiss = composer.rememberedValue();
            if (dialogChanged || dismiss == Composer.EMPTY) {
                dismiss = new DialogActionRunner(0, dialog, Cancellable.class, "dismiss", "dismiss()V", 0, 0, 24);
                composer.updateRememberedValue(dismiss);
            }
            AppUtils.renderTitledPanel("取消", (Action) dismiss, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
            boolean inputsChanged = composer.changedInstance(validator) | composer.changedInstance(onSave) | composer.changedInstance(dialog);
            Object save = composer.rememberedValue();
            if (inputsChanged || save == Composer.EMPTY) {
                save = new ConfigActionTask(validator, onSave, dialog, text, error, 9);
                composer.updateRememberedValue(save);
            }
            AppUtils.renderTitledPanel("保存", (Action) save, null, false, 0.0f, 0.0f, 0.0f, null, null, null, composer, 6, 4092);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
