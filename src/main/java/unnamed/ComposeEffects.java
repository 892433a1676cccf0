package unnamed;

/** SKELETON */
public class ComposeEffects {
}
