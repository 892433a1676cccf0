package unnamed;

/** SKELETON */
public class Entry {
}
