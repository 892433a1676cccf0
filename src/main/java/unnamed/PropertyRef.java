package unnamed;

/**
 * A bound property reference (Kotlin's PropertyReference0Impl), e.g. a derived state's value:
 * invoke reads the property through the getter its signature names.
 */
public final class PropertyRef extends PropertyReferenceBase implements Action {
    public final int kind;

    public PropertyRef(int kind, int flags, Class owner, Object receiver, String name, String signature) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Resolvable resolve() {
        return this;
    }

    @Override
    public final Object invoke() {
        return FunctionRef.callMember(receiver, signature, new Object[0]);
    }
}
