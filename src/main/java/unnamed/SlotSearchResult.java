package unnamed;

import java.util.List;

/** The path of groups leading to a value in a composition, with the composition's root key. */
public final class SlotSearchResult {
    public final List path;
    public final Object rootKey;

    public SlotSearchResult(List path, Object rootKey) {
        this.path = path;
        this.rootKey = rootKey;
    }
}
