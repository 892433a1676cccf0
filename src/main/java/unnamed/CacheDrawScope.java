package unnamed;

/** SKELETON */
public class CacheDrawScope {
}
