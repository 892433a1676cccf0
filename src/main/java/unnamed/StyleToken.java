package unnamed;

/** A style constant told apart by its kind number (UiHelpers.defaultStyle is kind 5). */
public final class StyleToken {
    public final int kind;

    public StyleToken(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StyleToken && ((StyleToken) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return "StyleToken(" + kind + ")";
    }
}
