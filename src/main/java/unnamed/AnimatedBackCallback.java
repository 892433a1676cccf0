package unnamed;

/** SKELETON */
public class AnimatedBackCallback {
}
