package unnamed;

import java.util.List;

/**
 * Reads a post for the download entries: its media through resolver (a MediaVariantResolver),
 * its link, author and text through the status resolver.
 */
public final class MediaItemReader {
    public final Object resolver;
    public volatile StatusLinkResolver linkResolver;

    public MediaItemReader(MediaVariantResolver resolver) {
        this.resolver = resolver;
    }

    public final MediaItemReader withLinks(StatusLinkResolver links) {
        this.linkResolver = links;
        return this;
    }

    /** The post's metadata; EMPTY when no status resolver is set or the post has no valid id. */
    public final ItemMetadata read(Object post) {
        StatusLinkResolver links = linkResolver;
        if (links == null) return ItemMetadata.EMPTY;
        StatusDetails details = links.resolve(post);
        if (details.primary.isEmpty() || details.secondary.isEmpty()) return ItemMetadata.EMPTY;
        return new ItemMetadata(List.of(details.secondary), details.tertiary, details.quaternary, details.primary);
    }
}
