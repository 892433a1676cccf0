package unnamed;

/** The scope a text context menu's contents are built in: the items so far. */
public final class MenuScope {
    public final MenuItems items = new MenuItems();

    /** Ends a group of items: the next items come after a separator. */
    public void sync() {
        this.items.add(new MenuEntry(MenuKeys.SEPARATOR, "", 0, null));
    }
}
