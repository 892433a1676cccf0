package unnamed;

/**
 * Receives the outcome (a FileStamp or null, and an error message or null) of a local speech
 * synthesis. Kind 4 completes the SpeechSynthesisJob it was made for.
 */
public final class SynthesisListener implements BiActionHandler {
    public final int kind;
    public final Object target;

    public SynthesisListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result, Object error) {
        ((SpeechSynthesisJob) target).complete((FileStamp) result, (String) error);
        return Unit.INSTANCE;
    }
}
