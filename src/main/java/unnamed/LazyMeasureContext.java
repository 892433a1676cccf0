package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The measure scope a lazy list measures its items in: measure(index, constraints) composes
 * item index (keyed by its key, so the composition follows the item when it moves) through the
 * subcompose scope and measures what it emitted. Placeables are cached for the pass, so an item
 * measured twice in one pass is composed and measured once. Density and direction come from the
 * subcompose scope.
 */
public final class LazyMeasureContext implements MeasureScope {
    public final ComposableCache cache;
    public final LazyMeasureScope scope;
    private final HashMap<Integer, List> placeablesCache = new HashMap<>();

    public LazyMeasureContext(ComposableCache cache, LazyMeasureScope scope) {
        this.cache = cache;
        this.scope = scope;
    }

    /** The placeables of item index, measured with constraints. */
    public List measure(int index, long constraints) {
        List cached = placeablesCache.get(index);
        if (cached != null) {
            return cached;
        }
        ItemContentProvider provider = (ItemContentProvider) cache.itemProvider.get();
        Object key = provider.keyAt(index);
        List measurables = scope.subcompose(key, cache.getContent(index, key));
        java.util.ArrayList placeables = new java.util.ArrayList(measurables.size());
        for (int i = 0; i < measurables.size(); i++) {
            placeables.add(((Measurable) measurables.get(i)).measure(constraints));
        }
        placeablesCache.put(index, placeables);
        return placeables;
    }

    @Override
    public LayoutDirection getLayoutDirection() {
        return scope.getLayoutDirection();
    }

    @Override
    public float getDensity() {
        return scope.getDensity();
    }

    @Override
    public float getFontScale() {
        return scope.getFontScale();
    }
}
