package unnamed;

/** SKELETON */
public interface CornerExtent {
}
