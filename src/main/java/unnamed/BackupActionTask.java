/*
 * Builds one of three dialogs for an activity, appends it to the caller's results list, and
 * returns Unit. Mode 0 uses AiChatHelper's input dialog. Mode 1 shows a two-option choice dialog
 * with selection and cancel callbacks. Any other mode builds a Cancellable dialog whose content is
 * a composable settings body.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;

/**
 * Creates the dialog selected by {@link #mode} and adds it to the result list.
 */
public final class BackupActionTask implements Action {

    public final Activity activity;
    public final int mode;
    /**
     * Shared with the caller, so each invoke adds exactly one more entry to this list.
     */
    public final ArrayList results;
    public final StorageHelper host;

    public BackupActionTask(int mode, StorageHelper host, Activity activity, ArrayList results) {
        this.mode = mode;
        this.results = results;
        this.activity = activity;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                StorageHelper helper = this.host;
                ArrayList collected = results;
                Activity act = this.activity;
                Object dlg = AiChatHelper.createInputDialog(act, helper);
                collected.add(dlg);
                break;
            }
            case 1: {
                StorageHelper helper = this.host;
                ArrayList collected = results;
                Activity act = this.activity;
                String[] options = {"选择文件夹", "恢复默认位置"};
                SelectionConsumer onChoice = new SelectionConsumer(4, act, helper);
                DeferredInitTask onCancel = new DeferredInitTask(2);
                Object dlg = DialogUtils.showChoiceDialog(act, "保存位置", options, -1, onChoice, onCancel);
                collected.add(dlg);
                break;
            }
            default: {
                StorageHelper helper = this.host;
                ArrayList collected = results;
                Activity act = this.activity;
                // Throws NullPointerException when host is null, before any dialog object is
                // created.
                helper.getClass();
                ComposeState visible = new ComposeState();
                ArrayList children = new ArrayList<>();
                // The dismiss handler and the composable body receive the same visibility state
                // and children list, so both act on one shared state.
                DispatchRunnable2 onDismiss = new DispatchRunnable2(
                        22,
                        visible,
                        children);
                Cancellable dlg = new Cancellable(act, onDismiss);
                SettingsComposables body = new SettingsComposables(act, helper, visible, children, 9);
                ComposableLambda content = new ComposableLambda(2062000279, true, body);
                dlg.setContent(content);
                collected.add(dlg);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
