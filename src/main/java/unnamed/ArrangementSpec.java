package unnamed;

/** SKELETON */
public class ArrangementSpec {
}
