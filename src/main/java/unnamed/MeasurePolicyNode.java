package unnamed;

/** SKELETON */
public class MeasurePolicyNode {
}
