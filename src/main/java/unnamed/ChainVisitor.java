package unnamed;

/** SKELETON */
public class ChainVisitor {
}
