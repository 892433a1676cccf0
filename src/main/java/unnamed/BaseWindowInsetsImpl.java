package unnamed;

/** SKELETON */
public abstract class BaseWindowInsetsImpl {
}
