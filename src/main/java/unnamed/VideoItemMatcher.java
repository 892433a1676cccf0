package unnamed;

import java.lang.reflect.Method;

/**
 * Recognizes a post model of one host class loader and reaches its media list: itemClass is the
 * post type, itemsGetter returns its media, metadataReader reads its link, author and text.
 */
public final class VideoItemMatcher {
    public static final CollectedItems EMPTY = new CollectedItems();

    public final Class itemClass;
    public final Method itemsGetter;
    public final MediaItemReader reader;
    public final MediaItemReader metadataReader;

    public VideoItemMatcher(ClassLoader loader, MediaItemReader reader) {
        StatusLinkResolver links = new StatusLinkResolver(loader);
        this.itemClass = links.tweetClass;
        this.itemsGetter = DexReflectionUtils.findMethod(itemClass, "getMedia");
        this.reader = reader;
        this.metadataReader = reader.withLinks(links);
    }
}
