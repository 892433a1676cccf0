package unnamed;

/** SKELETON */
public class x8 {
}
