/*
 * Supplies per-coordinate timestamps and focus metadata, plus context-menu source data.
 */
package unnamed;

public interface DataSource {

    long getTimestamp(LayoutCoordinates target);

    FocusRectResult getMeta(LayoutCoordinates target);

    ContextMenuData getSource();
}
