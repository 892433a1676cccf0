/*
 * Single callback that evaluates against a FlowCollector and continuation frame, returning a
 * result.
 */
package unnamed;

public interface Evaluator {
    Object evaluate(FlowCollector collector, Continuation frame);
}
