package unnamed;

/**
 * The restore half of a saver built from lambdas, chosen by kind; kind 10 restores a selectable
 * text's id as it was saved (the saved Long is the id).
 */
public final class SaverRestoreLambda implements ConfigSource {
    public final int kind;

    public SaverRestoreLambda(int kind, byte unused) {
        if (kind != 10) {
            throw new IllegalArgumentException("Unknown restore kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public Object invoke(Object saved) {
        return saved;
    }
}
