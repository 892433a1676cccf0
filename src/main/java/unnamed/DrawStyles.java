package unnamed;

/** Draw style factories. */
public final class DrawStyles {
    private DrawStyles() {
    }

    /** The default draw style: fill. */
    public static DrawStyle create() {
        return FillStyle.INSTANCE;
    }
}
