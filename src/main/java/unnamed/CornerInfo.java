package unnamed;

/** SKELETON */
public class CornerInfo {
}
