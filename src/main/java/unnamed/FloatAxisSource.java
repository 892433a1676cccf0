package unnamed;

/** SKELETON */
public class FloatAxisSource {
}
