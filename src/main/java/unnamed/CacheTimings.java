/*
 * Fixed SizeSpec returning constants: 0 for the default tile size, 300 and 400 for the two keys,
 * and 16 for the weight.
 */
package unnamed;

public final class CacheTimings implements SizeSpec {
    @Override
    public final long getDefaultTileSize() {
        return 0L;
    }

    @Override
    public final long getPrimaryKey() {
        return 300L;
    }

    @Override
    public final long getSecondaryKey() {
        return 400L;
    }

    @Override
    public final float getWeight() {
        return 16.0F;
    }
}
