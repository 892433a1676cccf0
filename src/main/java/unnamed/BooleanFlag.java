package unnamed;

/** SKELETON */
public class BooleanFlag {
}
