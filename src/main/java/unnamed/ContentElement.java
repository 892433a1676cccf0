package unnamed;

/** SKELETON */
public class ContentElement {
}
