package unnamed;

import android.content.Context;

/** Shows text context menus: builds the items and puts them on a toolbar, placed at the selection. */
public final class ContextMenus {
    private ContextMenus() {
    }

    /**
     * Shows the menu built by builder (called with a {@link MenuScope}) on the toolbar, pointing
     * at area (the whole host when null). Does nothing on a null toolbar.
     */
    public static void show(ToolbarMenu menu, Context context, boolean forceNew, SelectedRange area, SeekPosition range, Object state, Parser builder) {
        if (menu == null) return;
        if (forceNew) menu.hide();
        MenuCallback.Session session = menu::hide;
        Action rect = () -> area == null
                ? new FocusRectResult(0f, 0f, menu.view.getWidth(), menu.view.getHeight())
                : new FocusRectResult(area.left, area.top, area.right, area.bottom);
        menu.show(new MenuCallback(session, rect, builder));
    }
}
