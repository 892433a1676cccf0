/*
 * Abstract base for a transport over Session and Connection objects: opening, updating, attaching,
 * closing, releasing and removing sessions, plus readiness, activity, enabled and closed queries,
 * a deadline and a listener. Most members are abstract; four lifecycle hooks default to doing
 * nothing and the default state comes from Defaults3.
 */
package unnamed;

import java.util.Set;

public abstract class TransportBase {

    public abstract MainDispatcherHolder getConfig();

    public abstract boolean isReady();

    public abstract boolean isActive();

    /**
     * onEvent, onUpdate, onReset and onStop are empty here, so subclasses override only the ones
     * they need.
     */
    public void onEvent(Composer composer) {
    }

    public void onUpdate(Composer composer) {
    }

    public void onReset() {
    }

    public void onStop() {
    }

    public abstract CloseableHandle select(DispatchTask3 task);

    public abstract CoroutineContext getTransport();

    public abstract Connection update(Session session, Validatable validatable, Connection connection);

    public abstract void close(Session session);

    public abstract void attach(Session session, BiActionHandler handler);

    public abstract void register(Set set);

    public abstract long getDeadline();

    public abstract boolean isEnabled();

    public abstract boolean isClosed();

    public abstract void remove(Session session);

    /**
     * Returns the shared Defaults3.DEFAULT_STATE unless a subclass overrides it.
     */
    public State getDefaultState() {
        return Defaults3.DEFAULT_STATE;
    }

    public abstract void setListener(RecomposeScopeSlot listener);

    public abstract Connection open(Session session, Validatable validatable, BiActionHandler handler);

    public abstract void release(Session session);

    public abstract ComposeNode create(MovableContentReference key);
}
