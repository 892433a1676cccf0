package unnamed;

/** One server-sent event: its id (or null), its type (or null for "message") and its data. */
public final class EventPayload {
    public final String id;
    public final String type;
    public final String data;

    public EventPayload(String id, String type, String data) {
        this.id = id;
        this.type = type;
        this.data = data;
    }

    @Override
    public String toString() {
        return "Event{id=" + id + ", type=" + type + ", data=" + data + "}";
    }
}
