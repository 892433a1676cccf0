package unnamed;

/** SKELETON */
public class EntryBuffer {
}
