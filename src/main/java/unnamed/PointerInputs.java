package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

/** The pointer-input modifier: a block run in a pointer-input scope, restarted when key changes. */
public final class PointerInputs {
    private PointerInputs() {
    }

    public static Modifier pointerInput(Modifier modifier, Object key, Object block) {
        PointerInputEventHandler handler = block instanceof PointerInputEventHandler
                ? (PointerInputEventHandler) block
                : new BlockHandler(block);
        return modifier.then(new PointerInputElement(key, null, handler, 2));
    }

    /** Runs a block that is not itself a handler as one: block(scope, continuation). */
    public static final class BlockHandler implements PointerInputEventHandler {
        public final Object block;

        public BlockHandler(Object block) {
            this.block = block;
        }

        @Override
        public Object invoke(PointerInputNodeScope pointerInputScope, Continuation continuation) {
            return Composer.invokeLambda(block, pointerInputScope, continuation);
        }
    }
}
