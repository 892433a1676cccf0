package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Values are ordered by type order, then by payload. equals and hashCode use the same two parts,
 * so they stay consistent with each other.
 */
public abstract class TypedValue extends NullValue implements Comparable {
    /**
     * Returns the payload wrapped by this value.
     */
    public abstract Result getPayload();

    /**
     * Returns the kind of this value; values are ordered by it first.
     */
    public abstract int getTypeOrder();

    /**
     * Orders by kind first, then by payload.
     *
     * @param other instance to compare to
     * @return a negative, zero or positive result
     */
    public final int compareWith(TypedValue other) {
        int thisOrdinal = getTypeOrder();
        int otherOrdinal = other.getTypeOrder();

        if (thisOrdinal != otherOrdinal) {
            return Integer.compare(thisOrdinal, otherOrdinal);
        }

        Result thisPayload = getPayload();
        Result otherPayload = other.getPayload();

        // With equal type orders, field payloads are compared only with each other.
        if (thisPayload instanceof FieldSignatureSource) {
            if (otherPayload instanceof FieldSignatureSource) {
                return ((FieldRefValue) ((FieldSignatureSource) thisPayload)).compareRef((FieldSignatureSource) otherPayload);
            } else {
                // Field payloads sort first.
                return -1;
            }
        } else {
            // A payload that is not a field is treated as a method prototype here. It sorts after
            // any payload that is not a method prototype.
            if (otherPayload instanceof MethodProto) {
                return ((NamedNodeValue) ((MethodProto) thisPayload)).compareRef((MethodProto) otherPayload);
            } else {
                return 1;
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        return compareWith((TypedValue) other);
    }

    /**
     * Equal when both the kind and the payload match.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other == null) || (!(other instanceof TypedValue))) {
            return false;
        }

        TypedValue otherValue = (TypedValue) other;

        return (getTypeOrder() == otherValue.getTypeOrder())
                && getPayload().equals(otherValue.getPayload());
    }

    @Override
    public final int hashCode() {
        // Example: type order 2 with payload hash 5 gives 2 * 31 + 5 = 67.
        return getTypeOrder() * 31 + getPayload().hashCode();
    }

    /**
     * Returns this value as written by the JSON writer, or null if writing fails.
     */
    @Override
    public final String toString() {
        try {
            StringWriter out = new StringWriter();
            JsonWriter writer = new JsonWriter(out);
            writer.writeValue(this);
            return out.toString();
        } catch (IOException ex) {
            Logger.reportError("Unexpected IOException");
            return null;
        }
    }
}
