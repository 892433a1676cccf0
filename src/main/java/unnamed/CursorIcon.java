package unnamed;

/** SKELETON */
public class CursorIcon {
}
