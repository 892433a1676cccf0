package unnamed;

/** SKELETON */
public class ColumnParentData {
}
