package unnamed;

/** SKELETON */
public class ColorSpaces {
}
