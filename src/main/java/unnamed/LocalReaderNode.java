package unnamed;

/**
 * Marks a modifier node that reads composition locals of the layout node it is attached to (see
 * HookSupport.readCompositionLocal); such nodes count as locals consumers.
 */
public interface LocalReaderNode {
}
