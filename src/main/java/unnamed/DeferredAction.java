package unnamed;

/** SKELETON */
public class DeferredAction {
}
