package unnamed;

/**
 * A value animation a transition creates on demand (a deferred animation): it stays null until
 * first read, then the transition runs it with its own animations until it leaves the composition.
 */
public final class WatchedValue {
    public final FieldState transition;
    /** The animation once created, or null. */
    public ValueOwner animation;

    public WatchedValue(FieldState transition) {
        this.transition = transition;
    }

    /** Starts running animation with the transition. */
    public void attach(ValueOwner animation) {
        this.animation = animation;
        transition.owners.add(animation);
    }
}
