package unnamed;

/** SKELETON */
public class CanvasRestarter {
}
