package unnamed;

/** SKELETON */
public class ChainText {
}
