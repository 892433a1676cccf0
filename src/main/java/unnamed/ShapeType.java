package unnamed;

/** SKELETON */
public class ShapeType {
}
