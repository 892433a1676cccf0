package unnamed;

/** SKELETON */
public class AxisAlignment {
}
