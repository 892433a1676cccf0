/*
 * Int value wrapper: two instances are equal when both are this class with the same value. The
 * hash uses Integer.hashCode, and toString prints the value inside a labelled string.
 */
package unnamed;

public final class PrimaryDirectionalAxis {
    public final int value;

    public PrimaryDirectionalAxis(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PrimaryDirectionalAxis) || this.value != ((PrimaryDirectionalAxis) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return Format.wrap(this.value, "IndirectPointerEventPrimaryDirectionalMotionAxis(value=", ")");
    }
}
