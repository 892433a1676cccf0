package unnamed;

/** SKELETON */
public class ClipboardAccess {
}
