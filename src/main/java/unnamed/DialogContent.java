package unnamed;

/**
 * The composable body of a dialog: render composes it with the composer and the caller's changed
 * flags.
 */
public interface DialogContent {
    void render(int changed, Composer composer);
}
