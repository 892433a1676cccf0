package unnamed;

/** SKELETON */
public abstract class ColorSpace2 {
}
