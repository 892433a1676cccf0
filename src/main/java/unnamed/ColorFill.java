package unnamed;

/** SKELETON */
public class ColorFill {
}
