package unnamed;

/**
 * Composes a text context-menu area: the data source is registered on the holder for as long as
 * the area is composed, and the area's content is run inside its own group.
 */
public final class ComposableRenderer {
    private ComposableRenderer() {
    }

    public static void render(ContentHolder holder, DataSource source, Action content, Composer composer, int changed) {
        composer.startReplaceGroup(-1985516685);
        // The latest source wins: an area recomposed with another source replaces the old one.
        holder.source = source;
        content.invoke();
        composer.endReplaceGroup();
    }
}
