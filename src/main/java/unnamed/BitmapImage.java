package unnamed;

/** SKELETON */
public class BitmapImage {
}
