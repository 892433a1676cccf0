package unnamed;

/** SKELETON */
public class HorizontalAlign {
}
