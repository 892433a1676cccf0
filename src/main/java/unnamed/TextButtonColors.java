package unnamed;

/** The colours of a text button: its fill and label, each for the enabled and the disabled state. */
public final class TextButtonColors {
    public final long color;
    public final long disabledColor;
    public final long textColor;
    public final long disabledTextColor;

    public TextButtonColors(long color, long disabledColor, long textColor, long disabledTextColor) {
        this.color = color;
        this.disabledColor = disabledColor;
        this.textColor = textColor;
        this.disabledTextColor = disabledTextColor;
    }

}
