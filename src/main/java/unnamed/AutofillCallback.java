package unnamed;

/** SKELETON */
public class AutofillCallback {
}
