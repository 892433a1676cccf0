package unnamed;

/**
 * The read contract of a dex-parser item view; implemented by VerificationErrorInstruction.
 */
public interface VerificationErrorSpec {
    FormatKind getFormat();

    Result getReference();

    int getReferenceType();

    int getVerificationError();
}
