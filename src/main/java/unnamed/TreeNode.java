package unnamed;

/** SKELETON */
public class TreeNode {
}
