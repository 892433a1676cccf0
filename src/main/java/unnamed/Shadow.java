package unnamed;

/** SKELETON */
public class Shadow {
}
