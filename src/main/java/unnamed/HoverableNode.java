package unnamed;

/**
 * The node of a hoverable modifier: while a pointer hovers it, a hover-enter interaction is kept
 * and emitted on the interaction source; leaving emits the matching exit. The emits run as
 * coroutines in the node's scope (HoverEmitTask, variant 0 for enter and 1 for exit).
 */
public final class HoverableNode extends ModifierNode {
    public EventChannel interactionSource;
    /** The enter emitted for the current hover, or null when not hovered. */
    public HoverEnterInteraction hoverInteraction;

    public HoverableNode(EventChannel interactionSource) {
        this.interactionSource = interactionSource;
    }

    /** A pointer entered: emits an enter unless one is outstanding. */
    public void onHoverEnter() {
        BiActionHandler emit = (scope, completion) -> new HoverEmitTask(this, null, 0).h(scope, completion);
        FontConfig.launchCoroutine(coroutineScope(), null, emit, 3);
    }

    /** The pointer left: emits the exit of the outstanding enter. */
    public void onHoverExit() {
        BiActionHandler emit = (scope, completion) -> new HoverEmitTask(this, null, 1).h(scope, completion);
        FontConfig.launchCoroutine(coroutineScope(), null, emit, 3);
    }

    /** A detached node ends its hover at once, without a coroutine. */
    @Override
    public void onDetach() {
        if (hoverInteraction != null) {
            if (interactionSource != null) {
                interactionSource.tryEmit(new HoverExitInteraction(hoverInteraction));
            }
            hoverInteraction = null;
        }
        super.onDetach();
    }
}
