package unnamed;

import java.util.WeakHashMap;

/** The window insets of each view (an InsetsOwner), kept while the view lives. */
public final class InsetsCache {
    public static final WeakHashMap viewInsets = new WeakHashMap();

    private InsetsCache() {
    }
}
