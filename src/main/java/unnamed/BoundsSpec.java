package unnamed;

/** SKELETON */
public class BoundsSpec {
}
