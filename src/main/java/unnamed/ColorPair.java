package unnamed;

/** The dot colours of a radio button: enabled and disabled. */
public final class ColorPair {
    public final long enabledColor;
    public final long disabledColor;

    public ColorPair(long enabledColor, long disabledColor) {
        this.enabledColor = enabledColor;
        this.disabledColor = disabledColor;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ColorPair && ((ColorPair) other).enabledColor == enabledColor && ((ColorPair) other).disabledColor == disabledColor;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(enabledColor) * 31 + Long.hashCode(disabledColor);
    }
}
