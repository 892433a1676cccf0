package unnamed;

/**
 * A bound reference to a no-argument member (Kotlin's FunctionReferenceImpl of arity 0), e.g. a
 * presenter's stop or a menu holder's data: invoke calls that member on the receiver.
 */
public final class FunctionReference2 extends FunctionReference implements Action {
    public final int kind;

    public FunctionReference2(int arity, Object receiver, Class owner, String name, String signature, int flags, int implicitRefs, int kind) {
        super(arity, receiver, owner, name, signature, flags, implicitRefs);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return FunctionRef.callMember(receiver, signature, new Object[0]);
    }
}
