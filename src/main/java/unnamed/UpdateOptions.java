package unnamed;

/**
 * Maps pointer positions between the screen and the root of a layout tree (packed offsets), as
 * the view hosting the tree is placed on screen.
 */
public interface UpdateOptions {
    long screenToLocal(long position);

    long localToScreen(long localPosition);
}
