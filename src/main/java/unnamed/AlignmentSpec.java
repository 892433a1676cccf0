package unnamed;

/** SKELETON */
public class AlignmentSpec {
}
