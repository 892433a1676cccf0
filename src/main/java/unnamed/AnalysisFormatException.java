package unnamed;

/**
 * An analysis answer that failed validation. kind: 1 not JSON, 2 invalid JSON, 3 missing fields,
 * 4 extra fields, 5 wrong type, 6 empty field, 7 field too long, 8 missing portrait, 9 total too
 * long, 10 protocol envelope; missingField is the field index (-1 for none), actualLength the
 * length found and missingMask the bits of the missing fields.
 */
public final class AnalysisFormatException extends AnalysisException {
    public final int kind;
    public final int missingField;
    public final int actualLength;
    public final int missingMask;
    /** The same as missingField. */
    public final int lastIndex;
    /** A length limit was exceeded (kinds 7 and 9): reported as an overlong answer. */
    public final boolean retryable;

    public AnalysisFormatException(int kind) {
        this(kind, -1, -1, 0);
    }

    public AnalysisFormatException(int kind, int missingField, int actualLength, int missingMask) {
        super(kind == 7 || kind == 9 ? "模型返回内容过长，请重试" : "模型返回格式不符合要求，请重试");
        this.kind = kind;
        this.missingField = missingField;
        this.actualLength = actualLength;
        this.missingMask = missingMask;
        this.lastIndex = missingField;
        this.retryable = kind == 7 || kind == 9;
    }
}
