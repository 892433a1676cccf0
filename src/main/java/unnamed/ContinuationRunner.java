package unnamed;

/** A suspend function of one argument: run returns its result, or the suspension marker. */
public interface ContinuationRunner {
    Object run(Parser argument, Continuation continuation);
}
