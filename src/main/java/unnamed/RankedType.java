/*
 * Singleton that orders by a fixed rank of 30 against any `Ranked` value. Every `RankedType` is
 * equal to every other and shares hash 0. Its text form is produced by writing it through
 * `JsonWriter`.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public final class RankedType implements Orderable, Ranked {
    public static final RankedType INSTANCE = new RankedType();
    private static final int rank = 30;

    @Override
    public final int compareTo(Object o) {
        // Comparing with an object that is not `Ranked` throws `ClassCastException`.
        return Integer.compare(rank, ((Ranked) o).getRank());
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        return other instanceof RankedType;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A constant hash keeps `hashCode` consistent with `equals`, which treats all `RankedType`
        // objects as equal.
        return 0;
    }

    @Override // java.lang.Object
    public String toString() {
        StringWriter writer = new StringWriter();
        try {
            new JsonWriter(writer).write(this);
            return writer.toString();
        } catch (IOException ex) {
            Object msg = "Unexpected IOException";
            Logger.error((String) msg);
            return null;
        }
    }

    @Override
    public int getRank() {
        return rank;
    }
}
