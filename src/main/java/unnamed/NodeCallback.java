package unnamed;

/** SKELETON */
public class NodeCallback {
}
