package unnamed;

/** SKELETON */
public class zx1 {
}
