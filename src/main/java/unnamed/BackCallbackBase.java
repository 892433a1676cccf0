package unnamed;

/** SKELETON */
public abstract class BackCallbackBase {
}
