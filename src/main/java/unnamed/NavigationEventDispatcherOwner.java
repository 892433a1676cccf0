package unnamed;

/** Provides the navigation-event dispatcher (lifecycleHelper) that handlers register with. */
public class NavigationEventDispatcherOwner {
    public final ComposeHost lifecycleHelper;

    public NavigationEventDispatcherOwner(ComposeHost lifecycleHelper) {
        this.lifecycleHelper = lifecycleHelper;
    }
}
