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
        // Registered when the area enters the composition and unregistered when it leaves; an
        // area recomposed with another source replaces the old one.
        ConfigUtils.disposableEffectWithTwoKeys(holder, source, (ConfigSource) scope -> {
            holder.source = source;
            return (DisposableResource) () -> {
                if (holder.source == source) holder.source = null;
            };
        }, composer);
        content.invoke();
        composer.endReplaceGroup();
    }
}
