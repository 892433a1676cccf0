package unnamed;

import android.view.Menu;
import android.view.MenuItem;
import java.util.List;

/**
 * Feeds a floating text toolbar (an ActionMode) from a text context menu: fills the Android menu
 * with the items, runs an item's action when it is clicked, gives the area the toolbar points
 * at, and closes the menu session when the toolbar goes away.
 */
public final class MenuCallback {
    /** A shown menu that can be closed. */
    public interface Session {
        void close();
    }

    public final Session session;
    /** Gives the content rectangle ({@link FocusRectResult}) the toolbar is placed by. */
    public final Action rectProvider;
    /** Builds the items into a {@link MenuScope}. */
    public final Object contentBuilder;
    private List shownItems;

    public MenuCallback(Session session, Action rectProvider, Object contentBuilder) {
        this.session = session;
        this.rectProvider = rectProvider;
        this.contentBuilder = contentBuilder;
    }

    /** Rebuilds the Android menu from the items; returns whether it changed. */
    public boolean updateMenu(Menu menu) {
        MenuScope scope = new MenuScope();
        SessionHandle.call(this.contentBuilder, scope);
        List items = scope.items.finished();
        if (items.equals(this.shownItems) && menu.size() > 0) return false;
        menu.clear();
        int group = 0;
        int order = 0;
        for (Object o : items) {
            MenuEntry entry = (MenuEntry) o;
            if (entry.isSeparator()) {
                group++;
                continue;
            }
            MenuItem item = menu.add(group, order, order, entry.label);
            order++;
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        this.shownItems = items;
        return true;
    }

    /** Runs the clicked item's action; returns whether an item was found. */
    public boolean onItemClicked(MenuItem menuItem) {
        List items = this.shownItems;
        if (items == null) return false;
        int index = menuItem.getItemId();
        int seen = 0;
        for (Object o : items) {
            MenuEntry entry = (MenuEntry) o;
            if (entry.isSeparator()) continue;
            if (seen == index) {
                SessionHandle.call(entry.onClick, this);
                return true;
            }
            seen++;
        }
        return false;
    }

    public void close() {
        if (this.session != null) this.session.close();
    }
}
