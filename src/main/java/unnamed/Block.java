package unnamed;

/** SKELETON */
public class Block {
}
