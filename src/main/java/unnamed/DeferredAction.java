package unnamed;

/**
 * An action kept for later, chosen by kind. Kind 0 reads the selection colors of a node's
 * position (observed) into a box. Kind 6 is the disposal of a lifecycle binding: invoke
 * removes observer (second) from the lifecycle registry (first).
 */
public final class DeferredAction implements Action {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        if (kind == 0) {
            // Reads the selection colors where the node (second) sits into the box (first).
            ((HostnamePatternHolder) first).value = FontConfig.currentValueOf((ModifierNode) second, SelectionColorLocals.COLORS);
            return Unit.INSTANCE;
        }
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
