package unnamed;

/** The result type ResultSupplier yields for kind 0 (the holder's value, or null while it failed). */
public interface PrimaryResult {
}
