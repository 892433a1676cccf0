package unnamed;

/** An action on the speech session; kind 0 plays the generated audio again. */
public final class SpeechSessionAction implements Action {
    public final SpeechExportSession session;
    public final int kind;

    public SpeechSessionAction(SpeechExportSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (!session.closed) {
            session.startPreview();
        }
        return Unit.INSTANCE;
    }
}
