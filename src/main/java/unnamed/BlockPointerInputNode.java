package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/**
 * The node of a modifier that runs a suspending pointer-input block: it delegates the pointer
 * handling to a pointer-input node whose handler runs the current block, so swapping the block
 * takes effect at the handler's next start.
 */
public final class BlockPointerInputNode extends BaseState {
    /** The block, called with the pointer-input scope and a continuation. */
    public TwoArgFunction block;

    /** Runs the node's current block in the pointer-input scope. */
    public static final class Handler implements PointerInputEventHandler {
        public final BlockPointerInputNode node;

        public Handler(BlockPointerInputNode node) {
            this.node = node;
        }

        @Override
        public Object invoke(PointerInputNodeScope pointerInputScope, Continuation continuation) {
            return node.block.h(pointerInputScope, continuation);
        }
    }
}
