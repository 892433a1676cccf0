package unnamed;

/** SKELETON */
public class AlignmentDelegate {
}
