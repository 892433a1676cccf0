package unnamed;

/** SKELETON */
public abstract class BaseSpec {
}
