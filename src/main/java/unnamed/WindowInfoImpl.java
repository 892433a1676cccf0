package unnamed;

/**
 * The window info an owner view provides: focus and container size are snapshot state, so
 * composables that read them recompose when the window gains or loses focus or is resized.
 */
public final class WindowInfoImpl implements WindowInfo {
    public final MutableState focusState;
    /** The window's container size in dp, packed as float bits (width high, height low). */
    public final MutableState containerSizeState = StateFactory.mutableStateOf(0L);

    public WindowInfoImpl() {
        this(StateFactory.mutableStateOf(Boolean.FALSE));
    }

    public WindowInfoImpl(MutableState focusState) {
        this.focusState = focusState;
    }

    @Override
    public boolean isFocused() {
        return Boolean.TRUE.equals(focusState.getValue());
    }

    public long containerSize() {
        return ((Number) containerSizeState.getValue()).longValue();
    }

    public void setContainerSize(float widthDp, float heightDp) {
        containerSizeState.setValue((long) Float.floatToRawIntBits(widthDp) << 32 | Float.floatToRawIntBits(heightDp) & 0xFFFFFFFFL);
    }

    public void setFocused(boolean focused) {
        focusState.setValue(focused);
    }
}
