package unnamed;

/** An auto-correction an input method made: the original text, its correction and where it starts. */
public final class CorrectionWrapper {
    public final String original;
    public final String correction;
    public final int offset;

    public CorrectionWrapper(String original, String correction, int offset) {
        this.original = original;
        this.correction = correction;
        this.offset = offset;
    }

    public static CorrectionWrapper of(android.view.inputmethod.CorrectionInfo info) {
        return new CorrectionWrapper(String.valueOf(info.getOldText()), String.valueOf(info.getNewText()), info.getOffset());
    }
}
