package unnamed;

/**
 * A throw-verification-error instruction: the error kind and the item the failed check referenced
 * (format 20bc).
 */
public interface VerificationErrorSpec {
    FormatKind getFormat();

    Result getReference();

    int getReferenceType();

    int getVerificationError();
}
