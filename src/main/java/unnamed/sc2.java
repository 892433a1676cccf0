package unnamed;

/** SKELETON */
public class sc2 {
}
