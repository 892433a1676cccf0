package unnamed;

/** SKELETON */
public class BitmapWrapper {
}
