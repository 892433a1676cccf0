package unnamed;

/** Size and focus modifiers. */
public final class Modifiers {
    private Modifiers() {
    }

    /** modifier filling the maximum width the constraints allow. */
    public static Modifier fullWidth(Modifier modifier) {
        return modifier.then(SizeModifiers.FILL_WIDTH);
    }

    /** modifier followed by a focus target that calls callback with each new focus state. */
    public static Modifier onFocusChanged(Modifier modifier, Object callback) {
        return FocusModifiers.onFocusChanged(modifier, callback);
    }
}
