package unnamed;

/**
 * The start-local debug item: a local variable comes into scope in a register. getSignature is
 * its type descriptor and getDeclaringType its generic signature; the references wrap the same
 * strings.
 */
public interface LocalVariableItem extends Described {
    String getDeclaringType();

    ResourceItemBase getDeclaringTypeReference();

    int getIndex();

    int getItemType();

    String getName();

    ResourceItemBase getNameReference();

    String getSignature();

    TypeRef getSignatureReference();

    /** The type descriptor. */
    @Override
    default String getDescription() {
        return getSignature();
    }

    /** The generic signature. */
    @Override
    default String getUrl() {
        return getDeclaringType();
    }
}
