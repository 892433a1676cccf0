/*
 * An exception type that passes a cause, message and format arguments to FormatBaseException.
 */
package unnamed;

public final class FormattedException extends FormatBaseException {
    public FormattedException(Exception reason, String message, Object[] args) {
        super(reason, message, args);
    }
}
