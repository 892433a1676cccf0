package unnamed;

/** SKELETON */
public class BoxAlignment {
}
