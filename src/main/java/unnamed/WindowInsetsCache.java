package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** The insets holder of each view, made on first use and shared by every node under that view. */
public final class WindowInsetsCache {
    private static final WeakHashMap<View, InsetsOwner> HOLDERS = new WeakHashMap<>();

    private WindowInsetsCache() {
    }

    /** The view's holder; a new one consumes the insets it receives (they do not reach views below). */
    public static InsetsOwner forView(View view) {
        synchronized (HOLDERS) {
            InsetsOwner holder = HOLDERS.get(view);
            if (holder == null) {
                holder = new InsetsOwner(true);
                HOLDERS.put(view, holder);
            }
            return holder;
        }
    }
}
