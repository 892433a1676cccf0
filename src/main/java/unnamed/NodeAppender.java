/*
 * A bound-reference function that casts its argument to CaptureCandidate, pushes it onto the
 * NodeStack held as receiver, and returns the unit result.
 */
package unnamed;

public final class NodeAppender extends BoundReference implements Parser {
    public NodeAppender(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, flags, owner, receiver, name, signature);
    }

    @Override
    public final Object apply(Object value) {
        // A value of any other type fails this cast with a ClassCastException.
        CaptureCandidate candidate = (CaptureCandidate) value;
        ((NodeStack) this.receiver).add(candidate);
        return VoidResult.INSTANCE;
    }
}
