package unnamed;

/** SKELETON */
public class ContentScale {
}
