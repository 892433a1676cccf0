package unnamed;

/** SKELETON */
public class ActionRunnable {
}
