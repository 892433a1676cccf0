package unnamed;

/** The autofill hint text of a node. */
public final class HintHolder {
    public final String text;

    public HintHolder(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
