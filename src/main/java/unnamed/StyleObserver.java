package unnamed;

/** A node told when the focus state around it changes. */
public interface StyleObserver {
    void observe(StyleValue focusState);
}
