package unnamed;

/**
 * Thrown when an instruction names a pool item that does not exist or a reference kind that is
 * not valid.
 */
public final class BadReferenceException extends RuntimeException {
    public BadReferenceException(Throwable cause, String format, Object[] args) {
        super(String.format(format, args), cause);
    }
}
