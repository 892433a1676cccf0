package unnamed;

import java.util.List;

/**
 * The shared behaviour of method references: they are equal, hash and order by defining class,
 * then name, then parameter types, then return type, and print as Lowner;->name(params)ret.
 */
public abstract class NamedNodeValue implements MethodProto {
    public int compareNodes(NamedNode other) {
        int result = getPath().compareTo(other.getPath());
        if (result != 0) {
            return result;
        }
        result = getName().compareTo(other.getName());
        if (result != 0) {
            return result;
        }
        List mine = getChildren();
        List theirs = other.getChildren();
        for (int i = 0; i < Math.min(mine.size(), theirs.size()); i++) {
            result = String.valueOf(mine.get(i)).compareTo(String.valueOf(theirs.get(i)));
            if (result != 0) {
                return result;
            }
        }
        result = Integer.compare(mine.size(), theirs.size());
        return result != 0 ? result : getType().compareTo(other.getType());
    }

    public int compareRef(MethodProto other) {
        return compareNodes(other);
    }

    @Override
    public int compareTo(Object other) {
        return compareNodes((NamedNode) other);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NamedNode && compareNodes((NamedNode) other) == 0;
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return getPath() + "->" + getName() + DescriptorUtils.methodDescriptor(this);
    }
}
