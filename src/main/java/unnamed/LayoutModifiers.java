package unnamed;

/** Layout-callback modifiers. */
public final class LayoutModifiers {
    private LayoutModifiers() {
    }

    /** modifier followed by a node that calls callback with its coordinates each time it is placed. */
    public static Modifier onPositioned(Modifier modifier, Object callback) {
        return modifier.then(new CallbackElement(callback));
    }
}
