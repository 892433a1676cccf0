package unnamed;

/** SKELETON */
public class DensitySpec {
}
