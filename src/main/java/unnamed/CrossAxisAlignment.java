package unnamed;

/** SKELETON */
public class CrossAxisAlignment {
}
