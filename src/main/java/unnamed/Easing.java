package unnamed;

/** Maps the fraction of an animation's time (0..1) to the fraction of its value change. */
public interface Easing {
    float transform(float fraction);
}
