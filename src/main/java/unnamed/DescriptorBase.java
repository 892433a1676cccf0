package unnamed;

import java.util.Set;

/**
 * A method parameter: its type descriptor, name (null when the debug info gives none),
 * annotations and generic signature. Parameters are equal and hash by their type.
 */
public abstract class DescriptorBase implements Comparable {
    public abstract String getDescriptor();

    public abstract String getName();

    public abstract Set getAnnotations();

    public abstract String getGenericSignature();

    @Override
    public int compareTo(Object other) {
        return getDescriptor().compareTo(((DescriptorBase) other).getDescriptor());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DescriptorBase && getDescriptor().equals(((DescriptorBase) other).getDescriptor());
    }

    @Override
    public int hashCode() {
        return getDescriptor().hashCode();
    }

    @Override
    public String toString() {
        return getDescriptor();
    }
}
