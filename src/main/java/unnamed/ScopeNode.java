package unnamed;

/** SKELETON */
public class ScopeNode {
}
