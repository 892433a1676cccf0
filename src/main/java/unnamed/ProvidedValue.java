/*
 * Holds one value provided for a StyleProvider together with its equality checker, mapper and
 * flags; resolve returns null when isNull is set, otherwise the stored value.
 */
package unnamed;

public final class ProvidedValue {
    public boolean initialized;
    public final StyleProvider source;
    public final boolean isNull;
    public final EqualityChecker equalityChecker;
    public final Parser mapper;
    public final boolean lenient;
    public final Object value;

    public ProvidedValue(StyleProvider source, Object value, boolean isNull, EqualityChecker equalityChecker, Parser mapper, boolean lenient) {
        this.source = source;
        this.isNull = isNull;
        this.equalityChecker = equalityChecker;
        this.mapper = mapper;
        this.lenient = lenient;
        this.value = value;
        // initialized is set last, after every final field has been assigned.
        this.initialized = true;
    }

    /** The local this value is provided for. */
    public final StyleProvider getLocal() {
        return source;
    }

    /** Whether this value replaces a value of the same local provided further out. */
    public final boolean getCanOverride() {
        return lenient;
    }

    public final Object resolve() {
        // isNull wins over value. A null value without the flag is reported through Check.fail and
        // a stack dump, then null is returned.
        if (this.isNull) {
            return null;
        }
        Object current = this.value;
        if (current != null) {
            return current;
        }
        Check.fail("Unexpected form of a provided value");
        Logger.dumpStack();
        return null;
    }
}
