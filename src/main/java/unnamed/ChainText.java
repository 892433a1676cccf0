package unnamed;

/** Fills the semantics of a synthetic child with a content description of one text. */
public final class ChainText implements ConfigSource {
    public final String text;
    public final int kind;

    public ChainText(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object state) {
        ((ChainState) state).set(PropertyKeys.LABELS, java.util.Collections.singletonList(text));
        return null;
    }
}
