package unnamed;

/** The focusable modifier: a focus target (the interaction source, when given, is kept with it). */
public final class FocusableElement extends ModifierNodeElement {
    public static final FocusableElement INSTANCE = new FocusableElement(null);

    public final Object interactionSource;

    public FocusableElement(Object interactionSource) {
        this.interactionSource = interactionSource;
    }

    @Override
    public ModifierNode create() {
        return new FocusNode();
    }

    @Override
    public void update(ModifierNode node) {
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FocusableElement && java.util.Objects.equals(((FocusableElement) other).interactionSource, interactionSource);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(interactionSource);
    }
}
