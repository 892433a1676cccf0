package unnamed;

/**
 * The prefetch state of a lazy layout: while the layout is in the composition it holds what
 * prefetching items ahead of the viewport needs (the item content factory, the subcomposition
 * state and the scheduler that runs the requests); all null otherwise.
 */
public final class PrefetchState {
    public ComposableCache itemContentFactory;
    public MediaDownloadSettingsHolder subcomposeState;
    public ChangeListener scheduler;

    /** True while a lazy layout provides what prefetching needs. */
    public boolean isActive() {
        return this.itemContentFactory != null && this.subcomposeState != null && this.scheduler != null;
    }
}
