package unnamed;

/**
 * A focus move: 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down, 7 enter, 8 exit.
 */
public final class FocusMove {
    public final int value;

    public FocusMove(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FocusMove && ((FocusMove) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        switch (value) {
            case 1: return "Next";
            case 2: return "Previous";
            case 3: return "Left";
            case 4: return "Right";
            case 5: return "Up";
            case 6: return "Down";
            case 7: return "Enter";
            case 8: return "Exit";
            default: return "Invalid FocusDirection";
        }
    }
}
