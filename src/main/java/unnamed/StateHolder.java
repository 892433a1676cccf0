package unnamed;

/** A value made by its factory on first read and kept after that (thread-safe). */
public final class StateHolder {
    private Action factory;
    private Object value;
    private boolean computed;

    public StateHolder(Action factory) {
        this.factory = factory;
    }

    public synchronized Object getValue() {
        if (!computed) {
            value = factory.invoke();
            computed = true;
            factory = null;
        }
        return value;
    }
}
