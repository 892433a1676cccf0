package unnamed;

/** SKELETON */
public class CursorIcons {
}
