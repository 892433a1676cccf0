package unnamed;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Value of type code 22; ordering, equality and hashing are delegated to
 * {@link #innerValue()}.
 */
public abstract class SerializedValue implements Ranked{
    /**
     * Returns the text written by {@link JsonWriter} for this value.
     */
    @Override
    public final String toString() {
        StringWriter buffer = new StringWriter();
        try {
            JsonWriter writer = new JsonWriter(buffer);
            writer.write(this);
        }
        catch( IOException exception ) {
            Logger.error( "Unexpected IOException");
            return null;
        }

        return buffer.toString();
    }

    /**
     * Orders by type code first, then by the wrapped values.
     */
    @Override
    public final int compareTo(Object obj) {
        final Ranked rhs = (Ranked)obj;
        // Values of another type are ordered by type code alone; against code 30 this returns -1
        // without looking at content.
        int compared = Integer.compare(22, rhs.typeCode());
        if( compared != 0 )
            return compared;
        // Reached only when both codes are 22; the cast relies on every Ranked with code 22 being
        // a SerializedValue.
        final TypedValue rhsContent = ((SerializedValue)rhs).innerValue();
        return innerValue().compareWith( rhsContent );
    }
    @Override
    public final boolean equals(Object obj) {
        // equals and hashCode both use innerValue only, so equal values always hash alike.
        if (obj instanceof SerializedValue) {
            SerializedValue sym = (SerializedValue)obj;
            return this.innerValue().equals( sym.innerValue() );
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return innerValue().hashCode();
    }

    @Override
    public final int typeCode() {
        return 22;
    }

    public abstract TypedValue innerValue();

    /** The method handle this value holds, the same as innerValue(). */
    public TypedValue getValue() {
        return innerValue();
    }
}
