package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * "长按动作" / "双击动作" row click (kind 0 / 1): a single-choice dialog of the gesture actions;
 * the pick becomes the draft action. Nothing opens while saving or once the page closed (running
 * cleared), a pick arriving after that is ignored, and the dialog joins the page's list of open
 * dialogs (which the page closes with it).
 */
public final class GestureActionPicker implements Action {
    public final MutableState action;
    public final ArrayList dialogs;
    public final Activity activity;
    public final MutableState saving;
    public final AtomicBoolean running;
    public final MutableState message;
    public final int kind;

    public GestureActionPicker(MutableState action, ArrayList dialogs, Activity activity, MutableState saving, AtomicBoolean running, MutableState message, int kind) {
        this.action = action;
        this.dialogs = dialogs;
        this.activity = activity;
        this.saving = saving;
        this.running = running;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (Boolean.TRUE.equals(saving.getValue()) || !running.get() || activity.isFinishing()) {
            return Unit.INSTANCE;
        }
        int checked = Arrays.asList(GestureConfig.ACTION_IDS).indexOf(action.getValue());
        Cancellable dialog = DialogUtils.showSingleChoice(activity, kind == 0 ? "长按动作" : "双击动作", GestureConfig.ACTION_LABELS, checked,
                index -> {
                    if (running.get() && index >= 0 && index < GestureConfig.ACTION_IDS.length) {
                        action.setValue(GestureConfig.ACTION_IDS[index]);
                        message.setValue(null);
                    }
                }, null);
        if (dialog != null) {
            dialogs.add(dialog);
        }
        return Unit.INSTANCE;
    }
}
