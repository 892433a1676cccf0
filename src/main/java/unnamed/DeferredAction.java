package unnamed;

/**
 * An action kept for later, chosen by kind. Kind 6 is the disposal of a lifecycle binding: invoke
 * removes observer (second) from the lifecycle registry (first).
 */
public final class DeferredAction {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public Object invoke() {
        if (kind == 6) {
            ((EmojiListenerRegistry) first).removeObserver(second);
        }
        return null;
    }

    /** Same as invoke. */
    public void dispose() {
        invoke();
    }
}
