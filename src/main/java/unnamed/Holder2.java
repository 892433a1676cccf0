package unnamed;

/**
 * The effect that lends a lazy layout's prefetch parts to its prefetch state (kind 5): when it
 * runs, the state gets the item content factory, the subcomposition state and the scheduler; when
 * it is disposed, the state lets go of them.
 */
public final class Holder2 implements ConfigSource {
    public final PrefetchState state;
    public final ComposableCache itemContentFactory;
    public final MediaDownloadSettingsHolder subcomposeState;
    public final ChangeListener scheduler;
    public final int kind;

    public Holder2(PrefetchState state, ComposableCache itemContentFactory, MediaDownloadSettingsHolder subcomposeState, ChangeListener scheduler, int kind) {
        this.state = state;
        this.itemContentFactory = itemContentFactory;
        this.subcomposeState = subcomposeState;
        this.scheduler = scheduler;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        PrefetchState target = this.state;
        target.itemContentFactory = this.itemContentFactory;
        target.subcomposeState = this.subcomposeState;
        target.scheduler = this.scheduler;
        return (DisposableResource) () -> {
            target.itemContentFactory = null;
            target.subcomposeState = null;
            target.scheduler = null;
        };
    }
}
