package unnamed;

/**
 * The inner padding of a translation screen's content block: the measure policy sets it from the
 * measured top bar, bottom bar and insets, and the content reads it like PaddingValues. It is
 * snapshot state, so content that read it recomposes when it changes.
 */
public final class ContentBlockState {
    private final MutableState padding = ApiHelpers.newValueHolder(new PaddingValues(0.0f, 0.0f, 0.0f, 0.0f));

    public ContentBlockState() {
    }

    public PaddingValues getPadding() {
        return (PaddingValues) padding.getValue();
    }

    public void setPadding(PaddingValues value) {
        padding.setValue(value);
    }

    public float calculateLeftPadding(LayoutDirection layoutDirection) {
        return getPadding().calculateLeftPadding(layoutDirection);
    }

    public float calculateRightPadding(LayoutDirection layoutDirection) {
        return getPadding().calculateRightPadding(layoutDirection);
    }

    public float calculateTopPadding() {
        return getPadding().calculateTopPadding();
    }

    public float calculateBottomPadding() {
        return getPadding().calculateBottomPadding();
    }
}
