package unnamed;

/** SKELETON */
public class PairState {
}
