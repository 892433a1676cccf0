package unnamed;

/** SKELETON */
public class ChangeEvent {
}
