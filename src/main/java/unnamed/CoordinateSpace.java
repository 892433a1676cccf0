package unnamed;

/** SKELETON */
public class CoordinateSpace {
}
