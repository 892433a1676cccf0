package unnamed;

/** SKELETON */
public class nk2 {
}
