package unnamed;

/** SKELETON */
public class SpacingConfig {
}
