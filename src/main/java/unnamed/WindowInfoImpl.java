package unnamed;

/**
 * The window info an owner view provides: focus is snapshot state, so composables that read
 * isFocused recompose when the window gains or loses focus.
 */
public final class WindowInfoImpl implements WindowInfo {
    public final MutableState focusState;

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

    public void setFocused(boolean focused) {
        focusState.setValue(focused);
    }
}
