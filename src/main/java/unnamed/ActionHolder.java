package unnamed;

/** SKELETON */
public class ActionHolder {
}
