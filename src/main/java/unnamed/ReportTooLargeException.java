package unnamed;

/** A report too tall for one long image; the PDF export holds it across pages. */
public final class ReportTooLargeException extends IllegalStateException {
    public ReportTooLargeException(String message) {
        super(message);
    }
}
