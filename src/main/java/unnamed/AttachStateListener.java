package unnamed;

/** SKELETON */
public class AttachStateListener {
}
