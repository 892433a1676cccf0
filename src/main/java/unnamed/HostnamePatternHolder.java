package unnamed;

import java.io.Serializable;

/**
 * A mutable box for one object (Kotlin's Ref.ObjectRef): lambdas and visitors write value, and the
 * code that made the box reads it afterwards.
 */
public final class HostnamePatternHolder implements Serializable {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
