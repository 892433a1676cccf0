package unnamed;

/** A mode constant told apart by its kind number (UiHelpers.defaultMode is kind 2). */
public final class ModeToken {
    public final int kind;

    public ModeToken(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ModeToken && ((ModeToken) other).kind == kind;
    }

    @Override
    public int hashCode() {
        return kind;
    }

    @Override
    public String toString() {
        return "ModeToken(" + kind + ")";
    }
}
