package unnamed;

/**
 * A gesture as a drag filter sees it: its phase ("waiting" until it has been recognized) and the
 * orientation it was recognized along (null while unknown).
 */
public interface GestureState {
    String getState();

    Orientation getOrientation();
}
