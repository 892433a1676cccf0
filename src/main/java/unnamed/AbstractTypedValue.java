/*
 * Values of kind 26 whose identity is a wrapped node. Ordering, equality and hashing all cast
 * getValue() to NamedNodeValue and delegate to it, and toString renders the value as JSON through
 * JsonWriter.
 */
package unnamed;

import java.io.IOException;
import java.io.StringWriter;

public abstract class AbstractTypedValue implements Ranked {
    public abstract NamedNode getValue();

    @Override // unnamed.Ranked
    public final int compareTo(Object obj) {
        Ranked ranked = (Ranked) obj;
        // A value of a different kind is ordered by kind alone. For another kind-26 value, the
        // cast below requires it to be an AbstractTypedValue.
        int compare = Integer.compare(26, ranked.getKind());
        if (compare != 0) {
            return compare;
        }
        return ((NamedNodeValue) getValue()).compareNodes(((AbstractTypedValue) ranked).getValue());
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof AbstractTypedValue) {
            return ((NamedNodeValue) getValue()).equals(((AbstractTypedValue) obj).getValue());
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return ((NamedNodeValue) getValue()).hashCode();
    }

    @Override // unnamed.Ranked
    public final int getKind() {
        return 26;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringWriter stringWriter = new StringWriter();
        try {
            new JsonWriter(stringWriter).writeValue(this);
            return stringWriter.toString();
        } catch (IOException unused) {
            Logger.reportError("Unexpected IOException");
            // When the writer reports an IOException, the error is logged and toString returns
            // null instead of throwing.
            return null;
        }
    }
}
