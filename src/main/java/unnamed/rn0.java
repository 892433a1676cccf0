package unnamed;

/** SKELETON */
public class rn0 {
}
