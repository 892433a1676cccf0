package unnamed;

/** A failed AI analysis whose message can be shown to the user as it is. */
public class AnalysisException extends RuntimeException {
    public AnalysisException(String message) {
        super(message);
    }
}
