package unnamed;

/**
 * The change of one pointer in a pointer event: its id, position (packed float offset), whether
 * it is down, its previous position and state, its type (1 touch, 2 mouse, 3 stylus, 4 eraser)
 * and whether a handler consumed it.
 */
public final class PointerChange {
    public final long id;
    public final long uptimeMillis;
    public final long position;
    public final boolean pressed;
    public final long previousPosition;
    public final boolean previousPressed;
    public final int type;
    public boolean consumed;

    public PointerChange(long id, long uptimeMillis, long position, boolean pressed, long previousPosition,
            boolean previousPressed, int type) {
        this.id = id;
        this.uptimeMillis = uptimeMillis;
        this.position = position;
        this.pressed = pressed;
        this.previousPosition = previousPosition;
        this.previousPressed = previousPressed;
        this.type = type;
    }

    /** Marks the change as handled. */
    public void consume() {
        consumed = true;
    }
}
