package unnamed;

/**
 * Two lookups take a target node; getSource takes no argument.
 */
public interface DataSource {

    long getTimestamp(TargetNode target);

    FocusRectResult getMeta(TargetNode target);

    ContextMenuData getSource();
}
