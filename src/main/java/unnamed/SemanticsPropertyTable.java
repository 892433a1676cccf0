package unnamed;

/** SKELETON */
public class SemanticsPropertyTable {
}
