package unnamed;

/**
 * A node that reacts to focus and keeps a selection: onFocusLost ends an active selection, and
 * the selection is cleared or recomputed when the owner asks.
 */
public interface FocusAware {
    void onFocusLost();

    void clearSelection();

    void updateSelection();
}
