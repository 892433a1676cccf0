package unnamed;

/** How far a FixedSizeLayout shrinks its content while pressed. */
public interface Insets {
    /** The layer scale while a press is held (1 is the resting size). */
    float pressedScale();
}
