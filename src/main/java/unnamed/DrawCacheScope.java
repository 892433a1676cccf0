package unnamed;

/**
 * The scope of a draw-with-cache block: it sees the size, density and layout direction of the
 * draw area and returns the draw block (onDraw or drawWithContent) that the cache then runs on
 * each draw until the size or the observed state changes.
 */
public final class DrawCacheScope implements DensityConverter {
    /** What the cache block sees: the size, density and layout direction of the draw area. */
    public static final class Params {
        public long size = 9205357640488583168L;
        public DensityConverter density;
        public LayoutDirection layoutDirection = LayoutDirection.Ltr;

        public long size() {
            return size;
        }

        public LayoutDirection getLayoutDirection() {
            return layoutDirection;
        }

        /** Same as size(): the packed size being drawn. */
        public long packedSize() {
            return size;
        }
    }

    /** The params of a scope that has not drawn yet: unspecified size, no density, left to right. */
    public static final Params EMPTY_PARAMS = new Params();

    /** A draw block the cache keeps: withContent tells whether it draws the content itself. */
    public static final class DrawResult {
        public final Object block;
        public final boolean withContent;

        public DrawResult(Object block, boolean withContent) {
            this.block = block;
            this.withContent = withContent;
        }
    }

    public final Params cacheParams = new Params();
    public final Params params = cacheParams;
    public DrawResult drawResult;
    /** Provides the graphics context that hands out draw layers; set by the node that owns the scope. */
    public DispatchTask3 g;

    /** Keeps block as the draw that runs after the content. */
    public DrawResult onDraw(Object block) {
        DrawResult result = new DrawResult(block, false);
        this.drawResult = result;
        return result;
    }

    /** Keeps block as the whole draw; the block draws the content itself. */
    public DrawResult drawWithContent(Object block) {
        DrawResult result = new DrawResult(block, true);
        this.drawResult = result;
        return result;
    }

    /** Same as drawWithContent. */
    public DrawResult a(Object block) {
        return drawWithContent(block);
    }

    /** Same as drawWithContent. */
    public DrawResult draw(Object block) {
        return drawWithContent(block);
    }

    public long getSize() {
        return cacheParams.size;
    }

    public LayoutDirection getLayoutDirection() {
        return cacheParams.layoutDirection;
    }

    @Override
    public float getDensity() {
        return cacheParams.density == null ? 1.0f : cacheParams.density.getDensity();
    }

    @Override
    public float getFontScale() {
        return cacheParams.density == null ? 1.0f : cacheParams.density.getFontScale();
    }
}
