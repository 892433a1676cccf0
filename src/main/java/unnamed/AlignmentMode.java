package unnamed;

/** SKELETON */
public class AlignmentMode {
}
