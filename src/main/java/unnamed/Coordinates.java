package unnamed;

/** SKELETON */
public class Coordinates {
}
