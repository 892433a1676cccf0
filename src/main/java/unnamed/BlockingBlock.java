package unnamed;

/** SKELETON */
public class BlockingBlock {
}
