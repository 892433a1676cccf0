/*
 * Adapts a MenuCallback to Android's floating action mode by delegating menu building, item
 * clicks, teardown and the content rectangle to it.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public final class SelectionActionModeCallback extends ActionMode.Callback2 implements ActionMode.Callback {
    public final MenuCallback callback;

    public SelectionActionModeCallback(MenuCallback callback) {
        this.callback = callback;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
        if (this.callback.onItemClicked(menuItem)) return true;
        return false;
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        this.callback.updateMenu(menu);
        // An empty menu after updateMenu makes this return false, which stops Android from
        // starting the mode.
        return menu.size() > 0;
    }

    @Override // android.view.ActionMode.Callback
    public final void onDestroyActionMode(ActionMode actionMode) {
        // Teardown consists only of closing the callback's session.
        this.callback.session.close();
    }

    @Override // android.view.ActionMode.Callback2
    public final void onGetContentRect(ActionMode actionMode, View view, Rect rect) {
        FocusRectResult curRect = (FocusRectResult) this.callback.rectProvider.invoke();
        // The float bounds are rounded to the nearest int, so 10.5 becomes 11.
        rect.set(Math.round(curRect.left), Math.round(curRect.top), Math.round(curRect.right), Math.round(curRect.bottom));
    }

    @Override // android.view.ActionMode.Callback
    public final boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        // Passes on updateMenu's result as the flag that tells Android whether the menu changed.
        return this.callback.updateMenu(menu);
    }
}
