package unnamed;

import android.os.Looper;
import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * A lifecycle registry: it holds the owner's lifecycle state and brings every observer to that
 * state one step at a time, sending each the events of the steps (create, start, resume going up;
 * pause, stop, destroy going down). Lifecycle listeners get onStateChanged for every event; emoji
 * init listeners are told once the owner resumes.
 */
public class EmojiListenerRegistry {
    public final Object owner;
    public LifecycleState state = LifecycleState.INITIALIZED;
    private final ArrayList<Object> observers = new ArrayList<>();
    private final IdentityHashMap<Object, LifecycleState> observerStates = new IdentityHashMap<>();
    private boolean syncing;
    private boolean syncPending;

    public EmojiListenerRegistry(Object owner) {
        this.owner = owner;
    }

    /** Adds an observer and brings it up to the current state. */
    public void addObserver(Object observer) {
        if (observerStates.containsKey(observer)) {
            return;
        }
        observers.add(observer);
        observerStates.put(observer, state == LifecycleState.DESTROYED ? LifecycleState.DESTROYED : LifecycleState.INITIALIZED);
        sync();
    }

    /** Same as addObserver. */
    public void register(Object observer) {
        addObserver(observer);
    }

    /** Same as addObserver. */
    public void addListener(Object observer) {
        addObserver(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
        observerStates.remove(observer);
    }

    /** Same as removeObserver. */
    public void removeListener(Object observer) {
        removeObserver(observer);
    }

    /** Fails unless called on the main thread; method names the caller. */
    public void trace(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method " + method + " must be called on the main thread");
        }
    }

    /** Moves the lifecycle to the state that event leads to. */
    public void handleEvent(LifecycleEvent event) {
        dispatch(event.targetState());
    }

    /** Moves the lifecycle to next and brings the observers along. */
    public void dispatch(LifecycleState next) {
        if (state == next) {
            return;
        }
        if (state == LifecycleState.INITIALIZED && next == LifecycleState.DESTROYED) {
            throw new IllegalStateException("State must be at least CREATED to move to DESTROYED, but was INITIALIZED in component " + owner);
        }
        state = next;
        sync();
        if (state == LifecycleState.DESTROYED) {
            observers.clear();
            observerStates.clear();
        }
    }

    private void sync() {
        if (syncing) {
            syncPending = true;
            return;
        }
        syncing = true;
        syncPending = false;
        try {
            for (Object observer : new ArrayList<>(observers)) {
                LifecycleState current = observerStates.get(observer);
                while (current != null && current != state) {
                    boolean up = current.compareTo(state) < 0;
                    LifecycleState step = LifecycleState.values()[current.ordinal() + (up ? 1 : -1)];
                    if (up && current == LifecycleState.DESTROYED) {
                        break;
                    }
                    deliver(observer, eventFor(current, up));
                    current = step == LifecycleState.INITIALIZED && !up ? LifecycleState.DESTROYED : step;
                    if (!observerStates.containsKey(observer)) {
                        break;
                    }
                    observerStates.put(observer, current);
                }
            }
        } finally {
            syncing = false;
        }
        if (syncPending) {
            sync();
        }
    }

    private static LifecycleEvent eventFor(LifecycleState from, boolean up) {
        if (up) {
            switch (from) {
                case INITIALIZED:
                    return LifecycleEvent.ON_CREATE;
                case CREATED:
                    return LifecycleEvent.ON_START;
                default:
                    return LifecycleEvent.ON_RESUME;
            }
        }
        switch (from) {
            case RESUMED:
                return LifecycleEvent.ON_PAUSE;
            case STARTED:
                return LifecycleEvent.ON_STOP;
            default:
                return LifecycleEvent.ON_DESTROY;
        }
    }

    private void deliver(Object observer, LifecycleEvent event) {
        if (observer instanceof LifecycleListener) {
            ((LifecycleListener) observer).onStateChanged((RecordProvider) owner, event);
        } else if (observer instanceof EmojiInitListener && event == LifecycleEvent.ON_RESUME) {
            ((EmojiInitListener) observer).onInitialized((RecordProvider) owner);
        }
    }
}
