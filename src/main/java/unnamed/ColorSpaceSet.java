package unnamed;

/** SKELETON */
public class ColorSpaceSet {
}
