package unnamed;

/**
 * A string reference to one part of a start-local debug item: part 0 is the variable's name,
 * part 1 its generic signature.
 */
public final class NamedReferencePart extends ResourceItemBase {
    public final NamedReference owner;
    public final int part;

    public NamedReferencePart(NamedReference owner, int part) {
        this.owner = owner;
        this.part = part;
    }

    @Override
    public String getString() {
        return part == 0 ? owner.name : owner.declaringType;
    }
}
