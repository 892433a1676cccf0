package unnamed;

/** SKELETON */
public class ClipEntry {
}
