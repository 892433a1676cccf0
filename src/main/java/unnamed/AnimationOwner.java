package unnamed;

/** A value animated by a transition on demand: it belongs to the transition and holds the value. */
public final class AnimationOwner {
    public final FieldState transition;
    public final ValueOwner value;

    public AnimationOwner(FieldState transition, ValueOwner value) {
        this.transition = transition;
        this.value = value;
        transition.addAnimation(value);
    }
}
