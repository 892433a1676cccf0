/*
 * Wraps one int as a value object: two instances are equal when their androidAutofillType ints
 * match, and the hash is that int's own hash, so equal instances share a hash.
 */
package unnamed;

public final class AndroidContentDataType {
    public final int androidAutofillType;

    public AndroidContentDataType(int i) {
        this.androidAutofillType = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof AndroidContentDataType) {
            return this.androidAutofillType == ((AndroidContentDataType) obj).androidAutofillType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.androidAutofillType);
    }

    @Override
    public final String toString() {
        return Format.concat(this.androidAutofillType, "AndroidContentDataType(androidAutofillType=", ")");
    }
}
