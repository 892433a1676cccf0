package unnamed;

/**
 * The body of a sequence builder (Kotlin's suspend SequenceScope.() -> Unit): invoke(scope,
 * continuation) runs it, suspending at each scope.yield.
 */
public interface ItemFunction extends BiActionHandler {
}
