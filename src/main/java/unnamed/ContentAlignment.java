package unnamed;

/** SKELETON */
public class ContentAlignment {
}
