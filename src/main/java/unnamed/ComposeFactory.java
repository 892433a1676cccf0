package unnamed;

/** SKELETON */
public class ComposeFactory {
}
