package unnamed;

/** A layout constant told apart by its kind number (UiHelpers.defaultLayout is kind 3). */
public final class LayoutToken {
    public final int kind;

    public LayoutToken(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LayoutToken && ((LayoutToken) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return "LayoutToken(" + kind + ")";
    }
}
