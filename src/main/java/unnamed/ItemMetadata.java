package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * What a post says about itself: entries holds its canonical link (empty when the post has no
 * valid id), info the author, details the text and extras the status id.
 */
public final class ItemMetadata {
    public static final ItemMetadata EMPTY = new ItemMetadata(Collections.EMPTY_LIST, "", "", "");

    public final List entries;
    public final String info;
    public final String details;
    public final String extras;

    public ItemMetadata(List entries, String info, String details, String extras) {
        this.entries = entries;
        this.info = info;
        this.details = details;
        this.extras = extras;
    }
}
