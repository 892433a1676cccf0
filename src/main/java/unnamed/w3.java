package unnamed;

/** SKELETON */
public class w3 {
}
