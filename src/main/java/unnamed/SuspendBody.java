package unnamed;

/**
 * A suspending function of one argument (a function of the argument and the continuation), whose
 * frame is SuspendContinuation2.
 */
public interface SuspendBody extends BiActionHandler {
}
