package unnamed;

/**
 * The colors of a text field (packed color longs): text, cursor and container, and the border in
 * its focused and unfocused state.
 */
public final class TextFieldColors {
    public final long textColor;
    public final long cursorColor;
    public final long containerColor;
    public final long borderColor;
    public final long focusedBorderColor;

    public TextFieldColors(long textColor, long cursorColor, long containerColor, long borderColor, long focusedBorderColor) {
        this.textColor = textColor;
        this.cursorColor = cursorColor;
        this.containerColor = containerColor;
        this.borderColor = borderColor;
        this.focusedBorderColor = focusedBorderColor;
    }

    /** The border color for the field's focus state. */
    public long borderColor(boolean focused) {
        return focused ? this.focusedBorderColor : this.borderColor;
    }
}
