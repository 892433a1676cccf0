package unnamed;

/** The focus state of a node: focused itself, a child focused, focus captured, or no focus. */
public enum StyleValue {
    Active,
    ActiveParent,
    Captured,
    Inactive;

    public boolean isFocused() {
        return this == Active || this == Captured;
    }

    public boolean hasFocus() {
        return this != Inactive;
    }

    public boolean isCaptured() {
        return this == Captured;
    }
}
