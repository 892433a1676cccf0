package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by NamedReference.
 */
public interface LocalVariableItem {
    String getDeclaringType();

    ResourceItemBase getDeclaringTypeReference();

    int getIndex();

    int getItemType();

    String getName();

    ResourceItemBase getNameReference();

    String getSignature();

    TypeRef getSignatureReference();
}
