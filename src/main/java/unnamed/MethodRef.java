package unnamed;

/**
 * A bound reference to a no-argument member, e.g. a popup's dismiss: invoke calls it on the
 * receiver.
 */
public final class MethodRef extends FunctionReference implements Action {
    public final int kind;

    public MethodRef(int arity, Object receiver, Class owner, String name, String signature, int flags, int implicitRefs, int kind) {
        super(arity, receiver, owner, name, signature, flags, implicitRefs);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return FunctionRef.callMember(receiver, signature, new Object[0]);
    }
}
