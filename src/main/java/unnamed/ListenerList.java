package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners that can be added and removed while they are being notified. */
public final class ListenerList {
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public void add(Object listener) {
        listeners.addIfAbsent(listener);
    }

    public void remove(Object listener) {
        listeners.remove(listener);
    }

    /** Calls every listener with event. */
    public void dispatch(Object event) {
        for (Object listener : listeners) {
            Composer.invokeLambda(listener, event);
        }
    }
}
