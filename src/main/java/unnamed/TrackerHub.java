package unnamed;

/** SKELETON */
public class TrackerHub {
}
