/*
 * Base for JSON values whose ordering, equality, hashing and lookup value all come from the
 * subclass's canonicalText. Every instance has rank 24, so compareTo against another value of the
 * same rank falls through to comparing canonical texts. toString writes the value with JsonWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class AbstractJsonValue implements Ranked {

    public abstract String canonicalText();

    @Override
    public final int compareTo(Object o) {
        Ranked other = (Ranked) o;
        int leftRank = typeRank();
        int rightRank = other.typeRank();

        int byTypeRank = Integer.compare(leftRank, rightRank);
        if (byTypeRank != 0) {
            return byTypeRank;
        }

        // Same rank: order by canonical text.
        String a = canonicalText();
        String b = ((AbstractJsonValue) other).canonicalText();
        return a.compareTo(b);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AbstractJsonValue other)) {
            return false;
        }

        // Equality and hashCode both use only canonicalText, so values of different subclasses
        // with the same text are equal and hash alike.
        return canonicalText().equals(other.canonicalText());
    }

    @Override
    public final int hashCode() {
        return canonicalText().hashCode();
    }

    /**
     * Rank shared by every subclass.
     */
    @Override
    public final int typeRank() {
        return 24;
    }

    @Override
    public final String toString() {
        var writer = new StringWriter();

        try {
            new JsonWriter(writer).writeValue(this);
        } catch (IOException e) {
            // If the write fails, the error is reported and null is returned instead of the
            // exception being thrown.
            Logger.reportUnexpected("Unexpected IOException");
            return null;
        }

        return writer.toString();
    }

    /** The type descriptor this value holds: its canonical text. */
    public String getValue() {
        return canonicalText();
    }
}
