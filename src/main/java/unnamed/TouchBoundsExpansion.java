/*
 * Fixed touch-bounds expansion of 10 dp at start and end and 40 dp at top and bottom,
 * layout-direction aware. No fields are kept, so equals checks the other object's type and then
 * compares each constant with itself, hashCode is a constant and toString always yields the same
 * text.
 */
package unnamed;

public final class TouchBoundsExpansion {
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            return other instanceof TouchBoundsExpansion ? Dp.isSame(10.0F, 10.0F) && Dp.isSame(40.0F, 40.0F) && Dp.isSame(10.0F, 10.0F) && Dp.isSame(40.0F, 40.0F) : false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (((((((Float.hashCode(10.0F) * 31) + Float.hashCode(40.0F)) * 31) + Float.hashCode(10.0F)) * 31) + Float.hashCode(40.0F)) * 31) + Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "DpTouchBoundsExpansion(start=" + Dp.describe(10.0F) + ", top=" + Dp.describe(40.0F) + ", end=" + Dp.describe(10.0F) + ", bottom=" + Dp.describe(40.0F) + ", isLayoutDirectionAware=true)";
    }
}
