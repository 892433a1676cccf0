package unnamed;

/** Adds one of two modifier chains after a given modifier. */
public interface FlowTransformer {
    Modifier applyFirst(Modifier flow);

    Modifier applySecond(Modifier flow);
}
