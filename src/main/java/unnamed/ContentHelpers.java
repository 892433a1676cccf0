package unnamed;

/** SKELETON */
public class ContentHelpers {
}
