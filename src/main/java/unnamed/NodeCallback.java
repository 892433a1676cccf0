package unnamed;

/** A node that can be reached from its layout node's chain (a delegatable part of a modifier node). */
public interface NodeCallback extends BaseListener {
}
