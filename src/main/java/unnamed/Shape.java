package unnamed;

/** SKELETON */
public class Shape {
}
