package unnamed;

/** SKELETON */
public interface ChangeListener {
}
