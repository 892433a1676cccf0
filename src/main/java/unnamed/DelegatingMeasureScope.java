package unnamed;

import java.util.Map;

/**
 * Every density and measure call is forwarded unchanged to density. layoutCache is read from the
 * scope's provider once, at construction, so later provider changes are not seen here. Each
 * instance gets its own ef1 cache.
 */
public final class DelegatingMeasureScope implements q81 {
    public final ComposableCache scope;
    public final kb2 density;
    public final ItemContentProvider layoutCache;
    public final ef1 cache;

    public DelegatingMeasureScope(ComposableCache intrinsicMeasureScope, kb2 density) {
        this.scope = intrinsicMeasureScope;
        this.density = density;
        this.layoutCache = (ItemContentProvider) intrinsicMeasureScope.provider.a();
        tw0.a();
        this.cache = new ef1();
    }

    @Override
    public final float H(long value) {
        return this.density.H(value);
    }

    @Override
    public final MetricsSource N(int width, int height, Map alignmentLines, Parser extraBlock, Parser placeContent) {
        return this.density.N(width, height, alignmentLines, extraBlock, placeContent);
    }

    @Override
    public final int O(float value) {
        return this.density.O(value);
    }

    @Override
    public final long W(long value) {
        return this.density.W(value);
    }

    @Override
    public final float b() {
        return this.density.b();
    }

    @Override
    public final float b0(long value) {
        return this.density.b0(value);
    }

    @Override
    public final MetricsSource c0(int width, int height, Map alignmentLines, Parser placeContent) {
        return this.density.c0(width, height, alignmentLines, placeContent);
    }

    @Override
    public final LayoutDirection getLayoutDirection() {
        return this.density.getLayoutDirection();
    }

    @Override
    public final long i0(float value) {
        return this.density.i0(value);
    }

    @Override
    public final float l() {
        return this.density.l();
    }

    @Override
    public final float p0(int value) {
        return this.density.p0(value);
    }

    @Override
    public final boolean r() {
        return this.density.r();
    }

    @Override
    public final float s0(float value) {
        return this.density.s0(value);
    }

    @Override
    public final long u(float value) {
        return this.density.u(value);
    }

    @Override
    public final long v(long value) {
        return this.density.v(value);
    }

    @Override
    public final float w(float value) {
        return this.density.w(value);
    }
}
