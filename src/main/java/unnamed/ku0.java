package unnamed;

/** SKELETON */
public class ku0 {
}
