package unnamed;

/** The result type ResultSupplier yields for any kind but 0 (the holder's value, or null while it failed). */
public interface SecondaryResult {
}
