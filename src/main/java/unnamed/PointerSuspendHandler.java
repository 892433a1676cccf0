package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The pointer-input block of a container chosen by kind. Kind 6 runs the container's root block
 * in the pointer-input scope, with the continuation to resume when it ends.
 */
public final class PointerSuspendHandler implements PointerInputEventHandler {
    public final int kind;
    public final PaddedContainer owner;

    public PointerSuspendHandler(int kind, PaddedContainer owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke(PointerInputNodeScope pointerInputScope, Continuation continuation) {
        return Composer.invokeLambda(owner.root, pointerInputScope, continuation);
    }
}
