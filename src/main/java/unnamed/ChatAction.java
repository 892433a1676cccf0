package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The chat buttons under a model config: kind 2 opens a test chat with the model, kind 0 the chat
 * with the model as a contact (whose history is kept apart). The opened dialog is kept in entries (closed with the settings);
 * a failure is shown through dialogState.
 */
public final class ChatAction implements Action {
    public final ComposeContext scope;
    public final ModelConfig config;
    public final ArrayList entries;
    public final Activity activity;
    public final MutableState dialogState;
    public final int kind;

    public ChatAction(ComposeContext scope, ModelConfig config, ArrayList entries, Activity activity, MutableState dialogState, int kind) {
        this.scope = scope;
        this.config = config;
        this.entries = entries;
        this.activity = activity;
        this.dialogState = dialogState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        try {
            config.validate(true);
            // The contact chat keeps its history apart from the test chat's.
            entries.add(AiChatHelper.showChatDialog(activity, config, kind == 0));
            dialogState.setValue(null);
        } catch (Throwable error) {
            dialogState.setValue(AiChatHelper.describeError(error));
        }
        return Unit.INSTANCE;
    }
}
