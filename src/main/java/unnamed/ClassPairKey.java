package unnamed;

/**
 * A method descriptor resolved to classes: the return type and the parameter types, in order.
 */
public final class ClassPairKey {
    public final Class returnType;
    public final Class[] parameterTypes;

    public ClassPairKey(Class returnType, Class[] parameterTypes) {
        this.returnType = returnType;
        this.parameterTypes = parameterTypes;
    }
}
