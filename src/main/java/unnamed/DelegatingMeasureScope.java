/*
 * Measure scope for lazy layouts that composes and measures items by index and forwards every
 * density, unit-conversion and layout call unchanged to the wrapped scope. The item provider is
 * fetched once at construction. Measured placeables are memoised per index in a map that is never
 * cleared here, so repeated measure calls for one index return the first list even if the
 * constraints differ.
 */
package unnamed;

import java.util.Map;

public final class DelegatingMeasureScope implements MeasureScope, MeasuringScope {
    public final ComposableCache scope;
    public final LazyMeasureScope density;
    /**
     * Supplies the key for each index; read from the scope's provider once in the constructor
     * rather than on every measure call.
     */
    public final ItemContentProvider layoutCache;
    /**
     * Maps an item index to its list of placeables. It is keyed by index alone, not by
     * constraints.
     */
    public final java.util.HashMap cache;

    public DelegatingMeasureScope(ComposableCache intrinsicMeasureScope, LazyMeasureScope density) {
        this.scope = intrinsicMeasureScope;
        this.density = density;
        this.layoutCache = (ItemContentProvider) intrinsicMeasureScope.provider.a();
        this.cache = new java.util.HashMap();
    }

    /**
     * The placeables of item index measured with constraints: the item is composed (keyed by its
     * key) through density's subcompose and measured once; later calls in this pass reuse cache.
     */
    public final java.util.List measure(int index, long constraints) {
        // A cache hit returns the earlier list whatever constraints are passed now.
        java.util.List cached = (java.util.List) this.cache.get(index);
        if (cached != null) {
            return cached;
        }
        Object key = this.layoutCache.keyAt(index);
        // Subcomposes the content for this index under its key, which yields the measurables to
        // place.
        java.util.List measurables = this.density.subcompose(key, this.scope.getContent(index, key));
        // Sized to the measurable count: one placeable per measurable, kept in the same order.
        java.util.ArrayList placeables = new java.util.ArrayList(measurables.size());
        for (int i = 0; i < measurables.size(); i++) {
            placeables.add(((Measurable) measurables.get(i)).measure(constraints));
        }
        this.cache.put(index, placeables);
        return placeables;
    }

    /**
     * This member and all the ones after it delegate to density with the same arguments.
     */
    @Override
    public final float spToPx(long value) {
        return this.density.spToPx(value);
    }

    @Override
    public final Result layout(int width, int height, Map alignmentLines, Object extraBlock, Object placeContent) {
        return this.density.layout(width, height, alignmentLines, extraBlock, placeContent);
    }

    @Override
    public final int roundToPx(float value) {
        return this.density.roundToPx(value);
    }

    @Override
    public final long dpToPxSize(long value) {
        return this.density.dpToPxSize(value);
    }

    @Override
    public final float getDensity() {
        return this.density.getDensity();
    }

    @Override
    public final float spToDp(long value) {
        return this.density.spToDp(value);
    }

    @Override
    public final Result layout(int width, int height, Map alignmentLines, Object placeContent) {
        return this.density.layout(width, height, alignmentLines, placeContent);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public final long dpToSp(float value) {
        return this.density.dpToSp(value);
    }

    @Override
    public final float getFontScale() {
        return this.density.getFontScale();
    }

    @Override
    public final float intPxToDp(int value) {
        return this.density.intPxToDp(value);
    }

    @Override
    public final boolean isLookingAhead() {
        return this.density.isLookingAhead();
    }

    @Override
    public final float dpToPx(float value) {
        return this.density.dpToPx(value);
    }

    @Override
    public final long pxToSp(float value) {
        return this.density.pxToSp(value);
    }

    @Override
    public final long pxToDpSize(long value) {
        return this.density.pxToDpSize(value);
    }

    @Override
    public final float pxToDp(float value) {
        return this.density.pxToDp(value);
    }
}
