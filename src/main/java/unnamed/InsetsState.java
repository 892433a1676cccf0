package unnamed;

/** The insets of a window, by type mask (WindowInsets.Type bits); none unless a subclass has them. */
public class InsetsState {
    /** The insets of the types in typeMask. */
    public InsetsCompat getInsets(int typeMask) {
        return InsetsCompat.EMPTY;
    }

    /** Whether the types in typeMask are visible. */
    public boolean isVisible(int typeMask) {
        return true;
    }
}
