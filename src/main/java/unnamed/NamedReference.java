/*
 * Describes a named local-variable item with an index, name, signature and declaring type. Each of
 * the three string parts has a matching reference getter. A getter returns null when its string is
 * null, and otherwise wraps this item with a small tag that says which part is meant.
 */
package unnamed;

public final class NamedReference extends AddressedItem implements LocalVariableItem {
  public final int index;
  public final String name;
  public final String signature;
  public final String declaringType;

  /**
   * parameterIndex is passed to the superclass, and the last argument is stored as declaringType.
   */
  public NamedReference(int parameterIndex, int index, String name, String signature, String type) {
    super(parameterIndex);
    this.index = index;
    this.name = name;
    this.signature = signature;
    this.declaringType = type;
  }

  @Override
  public int getIndex() {
    return this.index;
  }

  @Override
  public String getSignature() {
    return this.signature;
  }

  @Override
  public int getItemType() {
    // Fixed item type 3 for every instance.
    return 3;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public TypeRef getSignatureReference() {
    // The reference is a LabelSource tagged 1 that points back at this item.
    return this.signature == null ? null : new LabelSource(1, this);
  }

  @Override
  public ResourceItemBase getNameReference() {
    // Tag 0 selects the name here. Tag 1 in getDeclaringTypeReference selects the declaring type.
    return this.name == null ? null : new NamedReferencePart(this, 0);
  }

  @Override
  public String getDeclaringType() {
    return this.declaringType;
  }

  @Override
  public ResourceItemBase getDeclaringTypeReference() {
    return this.declaringType == null ? null : new NamedReferencePart(this, 1);
  }

}
