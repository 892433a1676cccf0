package unnamed;

/** A code constant told apart by its kind number (UiHelpers.defaultCode is kind 22). */
public final class CodeToken {
    public final int kind;

    public CodeToken(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CodeToken && ((CodeToken) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return "CodeToken(" + kind + ")";
    }
}
