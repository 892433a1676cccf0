package unnamed;

/** SKELETON */
public class RgbColorSpace2 {
}
