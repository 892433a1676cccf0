package unnamed;

/** SKELETON */
public abstract class DurationListener {
}
