package unnamed;

/** What a disposable effect returns for one object: kind 11 closes a speech export session. */
public final class SimpleCleanupLambda implements DisposableResource {
    public final int kind;
    public final Object target;

    public SimpleCleanupLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void dispose() {
        if (kind == 11) {
            ((SpeechExportSession) target).close();
        } else if (target instanceof AutoCloseable) {
            try {
                ((AutoCloseable) target).close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
