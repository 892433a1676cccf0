package unnamed;

import android.view.ActionMode;
import android.view.View;

/** Shows a text context menu as the floating toolbar (a floating ActionMode) of a host view. */
public final class ToolbarMenu {
    public final View view;
    public ActionMode actionMode;
    public MenuCallback callback;

    public ToolbarMenu(View view) {
        this.view = view;
    }

    public boolean isShown() {
        return this.actionMode != null;
    }

    /** Shows (or refreshes) the toolbar with the callback's items. */
    public void show(MenuCallback callback) {
        ActionMode mode = this.actionMode;
        if (mode != null) {
            if (this.callback == callback) {
                mode.invalidate();
                mode.invalidateContentRect();
                return;
            }
            this.actionMode = null;
            mode.finish();
        }
        this.callback = callback;
        this.actionMode = this.view.startActionMode(new SelectionActionModeCallback(callback), ActionMode.TYPE_FLOATING);
    }

    public void hide() {
        ActionMode mode = this.actionMode;
        this.actionMode = null;
        this.callback = null;
        if (mode != null) mode.finish();
    }
}
