package unnamed;

/**
 * Scope of a text context-menu area: the data source that the area's content registered last, so
 * that the menu, when opened, asks it for its items and for the position to open at.
 */
public final class ContentHolder {
    public DataSource source;

    /** The menu data of the registered source, or the empty menu when none is registered. */
    public ContextMenuData data() {
        DataSource source = this.source;
        return source == null ? ContextMenuData.EMPTY : source.getSource();
    }
}
