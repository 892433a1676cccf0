package unnamed;

/** SKELETON */
public class LambdaDispatcher {
}
