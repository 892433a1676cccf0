package unnamed;

/** SKELETON */
public class ChainValue {
}
