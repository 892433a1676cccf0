package unnamed;

/** Stands in a holder for a value that is not there (yet); readers report it as no value. */
public final class PendingValue {
    public static final PendingValue INSTANCE = new PendingValue();

    private PendingValue() {
    }

    @Override
    public String toString() {
        return "PendingValue";
    }
}
