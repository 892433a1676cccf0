package unnamed;

/**
 * The holder of a navigation-event state: the gesture state (a {@link NavState}) in a state, so
 * what reads it recomposes when a gesture starts, progresses or ends.
 */
public final class NavigationHost {
    public final MutableState stateHolder;

    public NavigationHost() {
        this(NavState.IDLE);
    }

    public NavigationHost(NavState initial) {
        this.stateHolder = StateFactory.mutableStateOf(initial);
    }
}
