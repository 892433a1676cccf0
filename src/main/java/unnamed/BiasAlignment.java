package unnamed;

/**
 * A two-dimensional alignment by bias: -1 is start/top, 0 the centre, 1 end/bottom. align places a
 * packed integer size within a packed integer space (width in the high 32 bits, height in the low)
 * and returns the packed offset; the horizontal bias is mirrored for right-to-left layouts.
 */
public final class BiasAlignment {
    public final float horizontalBias;
    public final float verticalBias;

    public BiasAlignment(float horizontalBias, float verticalBias) {
        this.horizontalBias = horizontalBias;
        this.verticalBias = verticalBias;
    }

    public long align(long size, long space, LayoutDirection layoutDirection) {
        float centerX = ((int) (space >> 32) - (int) (size >> 32)) / 2f;
        float centerY = ((int) space - (int) size) / 2f;
        float bias = layoutDirection == LayoutDirection.Ltr ? horizontalBias : -horizontalBias;
        int x = Math.round(centerX * (1 + bias));
        int y = Math.round(centerY * (1 + verticalBias));
        return ((long) x << 32) | (y & 0xFFFFFFFFL);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BiasAlignment && ((BiasAlignment) other).horizontalBias == horizontalBias
                && ((BiasAlignment) other).verticalBias == verticalBias;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(horizontalBias) * 31 + Float.hashCode(verticalBias);
    }

    @Override
    public String toString() {
        return "BiasAlignment(horizontalBias=" + horizontalBias + ", verticalBias=" + verticalBias + ")";
    }
}
