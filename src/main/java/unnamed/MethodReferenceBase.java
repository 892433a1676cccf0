package unnamed;

/**
 * An unbound reference to a member or top-level function (Kotlin's FunctionReferenceImpl without
 * a receiver); subclasses implement the call.
 */
public abstract class MethodReferenceBase extends FunctionReference {
    public MethodReferenceBase(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
