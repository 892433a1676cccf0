package unnamed;

/**
 * A snapshot whose hooks take the names its nested read-only kind uses: notifyChanged is complete
 * (a nested snapshot reports itself to its parent), read observers are typed ConfigSource, and a
 * write is reported to observeWrites as a WriteObserver (the state object written). readOnly is set
 * once the snapshot has been closed.
 */
public abstract class Snapshot extends SnapshotBase {
    public boolean readOnly;

    public Snapshot(long id, SparseLongSet invalidSet) {
        super(id, invalidSet);
    }

    public abstract void notifyChanged();

    @Override
    public final void complete() {
        notifyChanged();
    }

    public abstract void observeWrites(WriteObserver writeObserver);

    @Override
    public final void observeWrites(StateRecordHolder state) {
        observeWrites((WriteObserver) state);
    }

    public abstract Snapshot takeNestedSnapshot(ConfigSource readObserver);

    @Override
    public final SnapshotBase takeNestedSnapshot(Parser readObserver) {
        ConfigSource observer = readObserver == null || readObserver instanceof ConfigSource ? (ConfigSource) readObserver : readObserver::parse;
        return takeNestedSnapshot(observer);
    }

    @Override
    public abstract ConfigSource getRoot();

    @Override
    public abstract ConfigSource getReadOnlyRoot();
}
