package unnamed;

/**
 * Single-method contract whose input and result are untyped Object values.
 */
public interface ItemTransformer {

    Object transform(Object inputBuffer, CoroutineCallback continuation);
}
