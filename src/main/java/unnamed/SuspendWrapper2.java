package unnamed;

/** SKELETON */
public class SuspendWrapper2 {
}
