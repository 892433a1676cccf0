package unnamed;

/** SKELETON */
public class ComposeNodes {
}
