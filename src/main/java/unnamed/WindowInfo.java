package unnamed;

/** What a composition knows of its window: whether it has input focus. */
public interface WindowInfo {
    boolean isFocused();
}
