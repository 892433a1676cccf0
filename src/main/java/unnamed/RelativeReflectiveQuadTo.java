/*
 * An immutable value holding a dx, dy float pair, passing 1 to its superclass constructor. equals
 * uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, which is consistent with the
 * Float.hashCode values combined in hashCode.
 */
package unnamed;

public final class RelativeReflectiveQuadTo extends AccessFlags {
    public final float dx;
    public final float dy;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof RelativeReflectiveQuadTo)) {
            return false;
        }

        final RelativeReflectiveQuadTo other = (RelativeReflectiveQuadTo) o;
        if (Float.compare(this.dx, other.dx) != 0) {
            return false;
        }
        return Float.compare(this.dy, other.dy) == 0;
    }

    @Override
    public final int hashCode() {
        return 31 * Float.hashCode(this.dx) + Float.hashCode(this.dy);
    }

    @Override
    public final String toString() {
        return "RelativeReflectiveQuadTo(dx=" + this.dx + ", dy=" + this.dy + ")";
    }

    public RelativeReflectiveQuadTo(final float dx, final float dy) {
        super(1);
        this.dx = dx;
        this.dy = dy;
    }
}
