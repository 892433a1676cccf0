package unnamed;

/** SKELETON */
public class CleanupLambda {
}
