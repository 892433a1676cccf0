/*
 * Combines Evaluator and FlowCollector into one type without adding methods.
 */
package unnamed;

public interface ResultTransformer extends Evaluator, FlowCollector {
}
