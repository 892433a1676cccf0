package unnamed;

/** SKELETON */
public class ClipContent {
}
