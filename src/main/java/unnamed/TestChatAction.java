package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/** "Test the current model": opens a test chat with the active model; a failure goes to the message state. */
public final class TestChatAction implements Action {
    public final Cancellable screen;
    public final ModelConfig model;
    public final ArrayList dialogs;
    public final Activity activity;
    public final MutableState messageState;
    public final int kind;

    public TestChatAction(Cancellable screen, ModelConfig model, ArrayList dialogs, Activity activity, MutableState messageState, int kind) {
        this.screen = screen;
        this.model = model;
        this.dialogs = dialogs;
        this.activity = activity;
        this.messageState = messageState;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        try {
            model.validate(true);
            dialogs.add(AiChatHelper.showChatDialog(activity, model, false));
            messageState.setValue(null);
        } catch (RuntimeException e) {
            messageState.setValue(AiChatHelper.describeError(e));
        }
        return Unit.INSTANCE;
    }
}
