package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * "长按动作" / "双击动作" row click (kind 0 / 1): a single-choice dialog of the gesture actions;
 * the pick becomes the draft action. Nothing opens while saving or while another picker is open
 * (busy), and the dialog joins the page's list of open dialogs.
 */
public final class GestureActionPicker implements Action {
    public final MutableState action;
    public final ArrayList dialogs;
    public final Activity activity;
    public final MutableState saving;
    public final AtomicBoolean busy;
    public final MutableState message;
    public final int kind;

    public GestureActionPicker(MutableState action, ArrayList dialogs, Activity activity, MutableState saving, AtomicBoolean busy, MutableState message, int kind) {
        this.action = action;
        this.dialogs = dialogs;
        this.activity = activity;
        this.saving = saving;
        this.busy = busy;
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (Boolean.TRUE.equals(saving.getValue()) || !busy.compareAndSet(false, true)) {
            return Unit.INSTANCE;
        }
        int checked = Arrays.asList(GestureConfig.ACTION_IDS).indexOf(action.getValue());
        Cancellable dialog;
        try {
            dialog = DialogUtils.showSingleChoice(activity, kind == 0 ? "长按动作" : "双击动作", GestureConfig.ACTION_LABELS, checked,
                    index -> {
                        if (index >= 0 && index < GestureConfig.ACTION_IDS.length) {
                            action.setValue(GestureConfig.ACTION_IDS[index]);
                            message.setValue(null);
                        }
                    }, () -> busy.set(false));
        } catch (RuntimeException e) {
            busy.set(false);
            throw e;
        }
        if (dialog != null) {
            dialogs.add(dialog);
        } else {
            busy.set(false);
        }
        return Unit.INSTANCE;
    }
}
