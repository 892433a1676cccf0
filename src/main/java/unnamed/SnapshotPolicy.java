package unnamed;

/** SKELETON */
public class SnapshotPolicy {
}
