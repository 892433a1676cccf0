/*
 * A value type for a pointer icon kind, identified only by an int. Equality, hash and text form
 * all come from that int.
 */
package unnamed;

public final class PointerIcon implements PointerIconType {
    public final int type;

    public PointerIcon(int type) {
        this.type = type;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        Class<?> otherClass = other != null ? other.getClass() : null;
        // The class must match exactly, so a null argument or any other class gives false.
        if (!PointerIcon.class.equals(otherClass)) return false;
        other.getClass();
        PointerIcon that = (PointerIcon) other;
        return this.type == that.type;
    }

    @Override public int hashCode() {
        // The int itself is the hash, so equal types hash the same.
        return type;
    }

    @Override public String toString() {
        return Format.format(type, "AndroidPointerIcon(type=", ")");
    }
}
