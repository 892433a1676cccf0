package unnamed;

/** SKELETON */
public class CornerSpec {
}
