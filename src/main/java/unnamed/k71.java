package unnamed;

/** SKELETON */
public class k71 {
}
