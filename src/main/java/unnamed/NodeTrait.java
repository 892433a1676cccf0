package unnamed;

/** A part of a modifier node that contributes to the node's semantics. */
public interface NodeTrait extends BaseListener {
}
