package unnamed;

/** SKELETON */
public class FontConfig {
}
