package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The owner views attached to windows, held weakly so a forgotten view can still be collected.
 * Callers synchronize on the registry when they change it.
 */
public final class ViewRegistry {
    private final Map<ComposeView, Boolean> views = new WeakHashMap<>();

    public boolean add(ComposeView view) {
        return views.put(view, Boolean.TRUE) == null;
    }

    public boolean remove(ComposeView view) {
        return views.remove(view) != null;
    }

    public boolean contains(ComposeView view) {
        return views.containsKey(view);
    }

    public int size() {
        return views.size();
    }

    /** A copy of the registered views. */
    public List<ComposeView> toList() {
        return Collections.unmodifiableList(new ArrayList<>(views.keySet()));
    }
}
