package unnamed;

/** SKELETON */
public class ColorSpec {
}
