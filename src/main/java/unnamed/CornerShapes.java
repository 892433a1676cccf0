package unnamed;

/** A shape with rounded corners of one radius (dp); DEFAULT is the plain rectangle. */
public final class CornerShapes {
    public static final CornerShapes DEFAULT = new CornerShapes(0.0F);
    public final float radius;

    public CornerShapes(float radius) {
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CornerShapes && ((CornerShapes) other).radius == radius;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(radius);
    }
}
