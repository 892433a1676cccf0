package unnamed;

/** A value that may be animating (a read-only state of the animation): current() reads it now. */
public interface AnimatedValue {
    Object current();
}
