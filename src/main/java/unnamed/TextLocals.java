package unnamed;

/**
 * Composition locals of text: the callback of the floating text action mode, and the layout
 * direction text content is laid out in. Neither has a default (null when not provided).
 */
public final class TextLocals {
    public static final StaticValueLocal localActionCallback = new StaticValueLocal(() -> null);
    public static final StaticValueLocal localLayoutDirection = new StaticValueLocal(() -> null);

    private TextLocals() {
    }
}
