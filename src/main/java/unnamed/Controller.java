package unnamed;

/** SKELETON */
public class Controller {
}
