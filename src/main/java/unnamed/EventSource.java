package unnamed;

/** A source of events with the listeners that receive them. */
public class EventSource {
    public final java.util.List<Object> listeners = new java.util.ArrayList<>();

    public void addListener(Object listener) {
        listeners.add(listener);
    }

    public void removeListener(Object listener) {
        listeners.remove(listener);
    }
}
