package unnamed;

/**
 * The size of a shape's corner, resolved to pixels for the shape's packed size and density.
 * Implementations override resolve or its other name toPx (each defaults to the other).
 */
public interface CornerExtent {
    default float resolve(long shapeSize, DensityConverter density) {
        return toPx(shapeSize, density);
    }

    default float toPx(long shapeSize, DensityConverter density) {
        return resolve(shapeSize, density);
    }
}
