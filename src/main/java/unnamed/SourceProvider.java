package unnamed;

/**
 * An indication: how interactions of a source are shown (an IndicationNodeFactory makes the node).
 */
public interface SourceProvider {
}
