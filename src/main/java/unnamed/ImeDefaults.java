package unnamed;

/** Platform-specific IME options: the private IME options string handed to EditorInfo. */
public final class ImeDefaults {
    /** No private options. */
    public static final ImeDefaults DEFAULT = new ImeDefaults(null);

    public final String privateImeOptions;

    public ImeDefaults(String privateImeOptions) {
        this.privateImeOptions = privateImeOptions;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ImeDefaults && java.util.Objects.equals(((ImeDefaults) other).privateImeOptions, this.privateImeOptions);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.privateImeOptions);
    }
}
