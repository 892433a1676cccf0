package unnamed;

/** A value in a box; its saver (FunctionDispatcher kind 28) saves the value it holds. */
public final class Wrapper {
    public final Object value;

    public Wrapper(Object value) {
        this.value = value;
    }
}
