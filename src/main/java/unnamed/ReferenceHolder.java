package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by ReferenceOperand.
 */
public interface ReferenceHolder {
    int referenceType();

    Result resolve();

    int tag();
}
