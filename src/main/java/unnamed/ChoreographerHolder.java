package unnamed;

/** SKELETON */
public class ChoreographerHolder {
}
