package unnamed;

/** A node told the focus state of the focus target it wraps whenever that state changes. */
public interface ValueObserver {
    void observe(FocusNode.State state);
}
