package unnamed;

/** SKELETON */
public class Insets {
}
