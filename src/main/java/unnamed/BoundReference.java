package unnamed;

/**
 * A function reference compiled to a class (Kotlin's FunctionReferenceImpl), possibly bound to a
 * receiver; subclasses implement the function interface by calling the member on receiver.
 */
public abstract class BoundReference extends FunctionReference {
    public BoundReference(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags, 0);
    }

    /** An unbound reference. */
    public BoundReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
