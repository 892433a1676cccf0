package unnamed;

/** SKELETON */
public abstract class AnimationCallbackBase {
}
