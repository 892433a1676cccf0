/*
 * Holds a horizontal bias and turns it into a pixel offset within the free space, mirrored for
 * right-to-left layouts; equality and hashing follow the float bias.
 */
package unnamed;

public final class HorizontalBias {
    public final float bias;

    public HorizontalBias(float bias) {
        this.bias = bias;
    }

    public final int computeOffset(int size, int space, LayoutDirection layoutDirection) {
        float bias = this.bias;
        if (layoutDirection != LayoutDirection.Ltr) {
            bias *= -1;
        }

        // Bias -1 maps to 0, 0 to the centre and 1 to the whole free space. For example, size 20
        // in space 100 with bias 0.5 gives round(1.5 * 40) = 60, and under Rtl the bias becomes
        // -0.5, which gives 20.
        return Math.round((1 + bias) * ((space - size) / 2.0f));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof HorizontalBias)) {
            return false;
        }

        HorizontalBias that = (HorizontalBias) other;

        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which agrees
        // with Float.hashCode.
        return Float.compare(bias, that.bias) == 0;
    }

    public final int hashCode() {
        float bias = this.bias;
        return Float.hashCode(bias);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Horizontal(bias=");
        float bias = this.bias;
        sb.append(bias);
        sb.append(')');

        return sb.toString();
    }
}
