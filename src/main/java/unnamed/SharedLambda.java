package unnamed;

/** SKELETON */
public class SharedLambda {
}
