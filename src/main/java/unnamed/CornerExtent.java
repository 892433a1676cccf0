package unnamed;

/** The size of a shape's corner, resolved to pixels for the shape's packed size and density. */
public interface CornerExtent {
    float resolve(long shapeSize, DensityConverter density);
}
