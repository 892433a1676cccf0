/*
 * Wraps a String as a TextAnnotation with value equality: two instances are equal, and hash alike,
 * when their strings are equal.
 */
package unnamed;

public final class StringAnnotation implements TextAnnotation {

    public final String value;

    public StringAnnotation(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        // value must be non-null, or equals and hashCode throw NullPointerException.
        if ((other instanceof StringAnnotation) && this.value.equals(((StringAnnotation) other).value)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils.concat3("StringAnnotation(value=", this.value, ")");
    }
}
