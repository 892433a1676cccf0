package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.List;

import android.os.Handler;
import android.os.Looper;

/**
 * The snapshot system: the global snapshot, the records of state objects valid in it, and the
 * observers of reads (compositions) and writes (recomposers).
 */
public final class Snapshots {
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    /** Ids of snapshots whose writes are not visible yet. */
    public static SparseLongSet invalidIds = SparseLongSet.EMPTY;
    /** Ids pinned by live snapshots; records older than the lowest pinned id may be reused. */
    public static final PinHeap slots = new PinHeap();
    public static final GlobalSnapshot globalState = new GlobalSnapshot(1L, SparseLongSet.EMPTY);
    static long nextId = 2L;

    /** The snapshot current on each thread, when it is not the global one. */
    static final ThreadLocal<SnapshotBase> threadSnapshot = new ThreadLocal<>();
    public static final ThreadLocal snapshotStack = threadSnapshot;
    /** The compositions observing reads on each thread, innermost last. */
    static final ThreadLocal<ArrayList<Object>> readObservers = ThreadLocal.withInitial(ArrayList::new);
    /** Counts every write; cached derived values compare it to see whether they may be stale. */
    public static volatile long writeVersion;
    /** Functions of one argument called with each state written in the global snapshot. */
    public static List writeObservers = new ArrayList();
    /** Functions of (changed states, snapshot) called when writes are applied. */
    public static List observers = new ArrayList();
    /** A read observer that ignores the read. */
    public static final ConfigSource noOp = value -> Unit.INSTANCE;
    /** The download request key a read-only snapshot's write check reads; none is kept here. */
    public static SnapshotKey slotKey;
    static boolean applyScheduled;
    /** The what of the queued apply message. */
    static final int APPLY_MESSAGE = 0x5a5a;
    static Handler handler;
    /** State objects read by some composition since they were last written. */
    static final Set<Object> readStates = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    private Snapshots() {
    }

    /** The snapshot of the calling thread. */
    public static SnapshotBase current() {
        SnapshotBase s = threadSnapshot.get();
        return s != null ? s : globalState;
    }

    public static SnapshotBase currentSnapshot() {
        return current();
    }

    /** Makes snapshot current on this thread (null returns to the global snapshot); returns the previous one. */
    public static SnapshotBase makeCurrent(SnapshotBase snapshot) {
        SnapshotBase previous = threadSnapshot.get();
        threadSnapshot.set(snapshot == globalState ? null : snapshot);
        return previous;
    }

    /**
     * Ends a makeCurrent of snapshot: previous becomes current again. readObserver is the observer
     * snapshot had when it was made current; reads made meanwhile went through snapshot itself,
     * so nothing else needs restoring.
     */
    public static void restore(SnapshotBase snapshot, SnapshotBase previous, Transform readObserver) {
        makeCurrent(previous);
    }

    public static long newId() {
        synchronized (lock) {
            return nextId++;
        }
    }

    /** Makes observer (a Composer or a Channel) receive the reads of this thread. */
    static void pushReadObserver(Object observer) {
        readObservers.get().add(observer);
    }

    static void popReadObserver(Object observer) {
        ArrayList<Object> list = readObservers.get();
        list.remove(list.lastIndexOf(observer));
    }

    /** Adds an apply observer: it is called with the set of changed states and the snapshot. */
    public static void registerApplyObserver(Object observer) {
        synchronized (lock) {
            ArrayList list = new ArrayList(observers);
            list.add(observer);
            observers = list;
        }
    }

    static boolean wasRead(Object state) {
        return readStates.contains(state);
    }

    /** Reports a read of state to the compositions observing this thread. */
    public static void notifyRead(Object state) {
        ArrayList<Object> list = readObservers.get();
        if (!list.isEmpty() && state != null) {
            readStates.add(state);
            // Reads inside a derived value count for the derived value and for whatever reads it.
            for (int i = list.size() - 1; i >= 0; i--) {
                Object observer = list.get(i);
                if (observer instanceof SnapshotBase) {
                    // Reads inside a non-observable snapshot are not reported further out.
                    return;
                }
                if (observer instanceof Composer) {
                    ((Composer) observer).recordRead(state);
                    return;
                }
                ((Channel) observer).recordDependency(state);
            }
        }
    }

    /** The record of the chain valid in snapshot: the newest one not after it and not invalid. */
    static BaseNode valid(BaseNode first, long id, SparseLongSet invalid) {
        BaseNode best = null;
        for (BaseNode r = first; r != null; r = r.next) {
            if (r.snapshotId != 0L && r.snapshotId <= id && !invalid.contains(r.snapshotId)) {
                if (best == null || r.snapshotId > best.snapshotId) {
                    best = r;
                }
            }
        }
        return best;
    }

    /** The record of record's chain valid in the current snapshot, without reporting a read. */
    public static BaseNode currentRecord(BaseNode record) {
        SnapshotBase snapshot = current();
        BaseNode found = valid(record, snapshot.getId(), snapshot.getInvalidSet());
        if (found == null) {
            synchronized (lock) {
                found = valid(record, globalState.getId(), globalState.getInvalidSet());
            }
        }
        if (found == null) {
            throw new IllegalStateException("Reading a state that was created after the snapshot was taken or in a snapshot that has not yet been applied");
        }
        return found;
    }

    public static BaseNode firstReadable(BaseNode record) {
        return currentRecord(record);
    }

    /** The record valid in the current snapshot; the read is reported to observing compositions. */
    public static BaseNode readable(BaseNode record, Object state) {
        notifyRead(state);
        Parser observer = current().getRoot();
        if (observer != null) {
            observer.parse(state);
        }
        return currentRecord(record);
    }

    public static BaseNode readable(BaseNode record) {
        return currentRecord(record);
    }

    /**
     * The record that a write in snapshot changes: the record created by that snapshot, or a new
     * one copied from the readable record and put at the head of the chain.
     */
    public static BaseNode writableRecord(BaseNode record, Object state, SnapshotBase snapshot, BaseNode readable) {
        long id = snapshot.getId();
        if (readable.snapshotId == id) {
            return readable;
        }
        BaseNode fresh;
        synchronized (lock) {
            fresh = readable.create(id);
            fresh.assign(readable);
            if (state instanceof StateRecordHolder) {
                StateRecordHolder holder = (StateRecordHolder) state;
                fresh.next = holder.getCurrent();
                holder.setCurrent(fresh);
            }
        }
        if (state instanceof StateRecordHolder) {
            snapshot.observeWrites((StateRecordHolder) state);
        }
        return fresh;
    }

    public static BaseNode writableRecord(BaseNode record, Object state, SnapshotBase snapshot) {
        return writableRecord(record, state, snapshot, currentRecord(record));
    }

    /** Like writableRecord, for a write that replaces the whole value. */
    public static BaseNode overwritableRecord(BaseNode record, Object state, SnapshotBase snapshot, BaseNode readable) {
        return writableRecord(record, state, snapshot, readable);
    }

    /**
     * Reports a write of state in snapshot. Writes in the global snapshot go to the write observers
     * at once and to the apply observers on the next advance, which is posted to the main thread.
     */
    public static void notifyWrite(SnapshotBase snapshot, Object state) {
        synchronized (lock) {
            writeVersion++;
        }
        if (!(snapshot instanceof GlobalSnapshot)) {
            return;
        }
        List current;
        synchronized (lock) {
            current = writeObservers;
            globalState.modified.add(state);
        }
        for (Object observer : current) {
            Composer.invokeLambda(observer, state);
        }
        scheduleApply();
    }

    static void scheduleApply() {
        synchronized (lock) {
            // The flag counts only while its message is still queued (a looper reset drops it).
            if (applyScheduled && handler != null && handler.hasMessages(APPLY_MESSAGE)) {
                return;
            }
            applyScheduled = true;
        }
        Looper main = Looper.getMainLooper();
        if (main != null) {
            if (handler == null || handler.getLooper() != main) {
                handler = new Handler(main);
            }
            android.os.Message message = android.os.Message.obtain(handler, () -> advance(noOp));
            message.what = APPLY_MESSAGE;
            handler.sendMessage(message);
        } else {
            advance(noOp);
        }
    }

    /**
     * Applies the global snapshot's pending writes: the apply observers get the set of states
     * changed since the last advance. The function is called with the global snapshot first.
     */
    public static Object advance(Object block) {
        Object result;
        Object[] changed;
        List current;
        synchronized (lock) {
            applyScheduled = false;
            result = block != null ? Composer.invokeLambda(block, globalState) : null;
            synchronized (globalState.modified) {
                changed = globalState.modified.toArray();
                globalState.modified.clear();
            }
            current = observers;
        }
        if (changed.length > 0) {
            java.util.Set<Object> set = Collections.newSetFromMap(new IdentityHashMap<>());
            Collections.addAll(set, changed);
            for (Object state : changed) {
                readStates.remove(state);
            }
            java.util.Set<Object> view = Collections.unmodifiableSet(set);
            for (Object observer : current) {
                Composer.invokeLambda(observer, view, globalState);
            }
        }
        return result;
    }

    public static void releaseHandle(int handle) {
        slots.remove(handle);
    }

    /** Combines two read observers (functions of one argument) into one that calls both. */
    public static Parser mergeReadObservers(Parser first, Parser second, boolean mergeReadObserver) {
        if (first == null || !mergeReadObserver) {
            return first != null ? first : second;
        }
        if (second == null || first == second) {
            return first;
        }
        return (ConfigSource) value -> {
            first.parse(value);
            second.parse(value);
            return Unit.INSTANCE;
        };
    }

    /** mergeReadObservers for observers typed ConfigSource. */
    public static ConfigSource mergeReadObservers(ConfigSource first, ConfigSource second, boolean mergeReadObserver) {
        Parser merged = mergeReadObservers((Parser) first, (Parser) second, mergeReadObserver);
        return merged == null || merged instanceof ConfigSource ? (ConfigSource) merged : merged::parse;
    }

    /** The ids pinned by live snapshots; add returns a handle that remove releases. */
    public static final class PinHeap {
        final ArrayList<long[]> entries = new ArrayList<>();
        int nextHandle;

        public int add(long id) {
            synchronized (lock) {
                int handle = nextHandle++;
                entries.add(new long[]{handle, id});
                return handle;
            }
        }

        public void remove(int handle) {
            synchronized (lock) {
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i)[0] == handle) {
                        entries.remove(i);
                        return;
                    }
                }
            }
        }

        /** The lowest pinned id, or fallback when none is pinned. */
        public long lowest(long fallback) {
            synchronized (lock) {
                long low = fallback;
                for (long[] e : entries) {
                    low = Math.min(low, e[1]);
                }
                return low;
            }
        }
    }

    /** A text range packed as start in the high and end in the low 32 bits. */
    public static long packRange(int start, int end) {
        return ComposeHelper.packRange(start, end);
    }
}
