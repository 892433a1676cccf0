package unnamed;

/**
 * The shared behaviour of field references: equal, hashed and ordered by defining class, name and
 * type, and printed as Lowner;->name:type.
 */
public abstract class FieldRefValue implements FieldSignatureSource, Comparable {
    public int compareRef(FieldSignatureSource other) {
        int result = getPath().compareTo(other.getPath());
        if (result == 0) {
            result = getName().compareTo(other.getName());
        }
        return result != 0 ? result : getType().compareTo(other.getType());
    }

    @Override
    public int compareTo(Object other) {
        return compareRef((FieldSignatureSource) other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FieldSignatureSource && compareRef((FieldSignatureSource) other) == 0;
    }

    @Override
    public int hashCode() {
        return (getPath().hashCode() * 31 + getName().hashCode()) * 31 + getType().hashCode();
    }

    @Override
    public String toString() {
        return DescriptorUtils.fieldDescriptor(this);
    }
}
