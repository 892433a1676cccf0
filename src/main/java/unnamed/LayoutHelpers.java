package unnamed;

/** SKELETON */
public class LayoutHelpers {
}
