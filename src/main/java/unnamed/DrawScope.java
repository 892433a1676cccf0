package unnamed;

/** SKELETON */
public class DrawScope {
}
