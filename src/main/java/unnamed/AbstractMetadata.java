package unnamed;

/**
 * The shared behaviour of fields: equal, hashed and ordered by defining class, name and type, and
 * printed as Lowner;->name:type.
 */
public abstract class AbstractMetadata implements Comparable {
    public abstract String getPackageName();

    public abstract String getName();

    public abstract String getSignature();

    @Override
    public int compareTo(Object other) {
        AbstractMetadata that = (AbstractMetadata) other;
        int result = getPackageName().compareTo(that.getPackageName());
        if (result == 0) {
            result = getName().compareTo(that.getName());
        }
        return result != 0 ? result : getSignature().compareTo(that.getSignature());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AbstractMetadata && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        return (getPackageName().hashCode() * 31 + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @Override
    public String toString() {
        return getPackageName() + "->" + getName() + ":" + getSignature();
    }
}
