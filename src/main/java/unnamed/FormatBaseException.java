package unnamed;

/**
 * An error whose message is built from a format and its arguments, keeping the exception that
 * caused it.
 */
public class FormatBaseException extends RuntimeException {
    public FormatBaseException(Exception reason, String format, Object[] args) {
        super(String.format(format, args), reason);
    }
}
