package unnamed;

/** Decides whether a focus target found by a search is taken: returns a Boolean. */
public interface NodeFilter {
    Object invoke(Object focusNode);
}
