package unnamed;

/** The keyboard a text field asks for: capitalization, auto-correct, keyboard type and IME action (see {@link ImeOptions}). */
public final class KeyboardOptions {
    public static final KeyboardOptions Default = new KeyboardOptions(0, true, 1, 1, ImeDefaults.DEFAULT);

    public final int capitalization;
    public final boolean autoCorrect;
    public final int keyboardType;
    public final int imeAction;
    public final ImeDefaults platformImeOptions;

    public KeyboardOptions(int capitalization, boolean autoCorrect, int keyboardType, int imeAction, ImeDefaults platformImeOptions) {
        this.capitalization = capitalization;
        this.autoCorrect = autoCorrect;
        this.keyboardType = keyboardType;
        this.imeAction = imeAction;
        this.platformImeOptions = platformImeOptions;
    }

    public ImeOptions toImeOptions(boolean singleLine) {
        return new ImeOptions(singleLine, this.capitalization, this.autoCorrect, this.keyboardType, this.imeAction, this.platformImeOptions);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof KeyboardOptions)) return false;
        KeyboardOptions o = (KeyboardOptions) other;
        return capitalization == o.capitalization && autoCorrect == o.autoCorrect && keyboardType == o.keyboardType && imeAction == o.imeAction && java.util.Objects.equals(platformImeOptions, o.platformImeOptions);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(capitalization, autoCorrect, keyboardType, imeAction, platformImeOptions);
    }
}
