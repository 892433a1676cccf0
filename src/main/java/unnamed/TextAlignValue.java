package unnamed;

/**
 * How text lines are aligned in their box: 1 left, 2 right, 3 center, 4 justify, 5 start, 6 end.
 */
public final class TextAlignValue {
    public final int value;

    public TextAlignValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TextAlignValue && ((TextAlignValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        switch (value) {
            case 1: return "Left";
            case 2: return "Right";
            case 3: return "Center";
            case 4: return "Justify";
            case 5: return "Start";
            case 6: return "End";
            default: return "Invalid";
        }
    }
}
