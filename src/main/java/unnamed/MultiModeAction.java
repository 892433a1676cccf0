package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * "Paste import" of the feature-override editor (kind 2): puts the clipboard's text into the
 * editor; the editor's check runs on save, so the text is not validated here.
 */
public final class MultiModeAction implements Action {
    public final Activity activity;
    public final MutableState errorState;
    public final MutableState textState;
    public final MutableState statusState;
    public final int kind;

    public MultiModeAction(Activity activity, MutableState errorState, MutableState textState, MutableState statusState, int kind) {
        this.activity = activity;
        this.errorState = errorState;
        this.textState = textState;
        this.statusState = statusState;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Object service = activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipboardManager clipboard = service instanceof ClipboardManager ? (ClipboardManager) service : null;
        ClipData clip = clipboard != null ? clipboard.getPrimaryClip() : null;
        CharSequence text = clip != null && clip.getItemCount() > 0 ? clip.getItemAt(0).coerceToText(activity) : null;
        if (text == null || text.toString().trim().isEmpty()) {
            errorState.setValue("剪贴板没有文字");
            return Unit.INSTANCE;
        }
        textState.setValue(text.toString());
        errorState.setValue(null);
        statusState.setValue("已粘贴，保存前会校验");
        return Unit.INSTANCE;
    }
}
