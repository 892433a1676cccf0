/*
 * Wraps a delegated PointerInputNode, passing pointer events and cancellation straight to it,
 * enlarges the touch area, and tracks focus through observe.
 */
package unnamed;

public final class PaddedContainer extends BaseState implements PointerEventNode, ValueObserver {
    public final PointerInputNode content;
    public Action root;
    public boolean focused;

    @Override
    public final long touchBoundsExpansion() {
        DensityConverter density = SharedHelpers.getNodeCoordinator(this).density;
        return Spec2.r(density.dpToRoundedPx(10.0F), density.dpToRoundedPx(40.0F), density.dpToRoundedPx(10.0F), density.dpToRoundedPx(40.0F));
    }

    @Override
    public final void onPointerEvent(PointerEventBatch event, Object pass, long bounds) {
        this.content.dispatchPointerEvent(event);
    }

    @Override
    public final void observe(FocusNode.State state) {
        // Focus counts as held only in the Active or Captured states.
        this.focused = state == FocusNode.State.Active || state == FocusNode.State.Captured;
    }

    @Override
    public final void onCancelPointerInput() {
        this.content.resetPointerInput();
    }

    public PaddedContainer(Action root) {
        this.root = root;
        // The handler gets this container, and the new pointer node is registered through delegate
        // so it takes part in this node's lifecycle.
        PointerSuspendHandler handler = new PointerSuspendHandler(6, this);
        PointerEventBatch defaultEvent = PointerInputKt.defaultModifier;
        PointerInputNode pointerNode = new PointerInputNode(null, null, handler);
        this.delegate(pointerNode);
        this.content = pointerNode;
    }
}
