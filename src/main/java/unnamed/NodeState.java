package unnamed;

/** SKELETON */
public class NodeState {
}
