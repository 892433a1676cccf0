package unnamed;

/** SKELETON */
public class LayoutScope2 {
}
