package unnamed;

/** SKELETON */
public interface Clipboard {
}
