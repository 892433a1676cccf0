package unnamed;

/** SKELETON */
public class LayoutParentData {
}
