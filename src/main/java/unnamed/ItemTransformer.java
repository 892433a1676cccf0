/*
 * Flow collector that also transforms one input object under a continuation.
 */
package unnamed;

public interface ItemTransformer extends FlowCollector {

    Object transform(Object inputBuffer, Continuation continuation);
}
