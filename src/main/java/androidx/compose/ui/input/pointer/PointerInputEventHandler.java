package androidx.compose.ui.input.pointer;

import unnamed.Continuation;
import unnamed.PointerInputNodeScope;

/**
 * The suspending block of a pointer-input modifier: it runs in the node's pointer-input scope and
 * handles the pointer events it awaits there. The name and package match the host app's class,
 * which hooks look up by name.
 */
public interface PointerInputEventHandler {
    Object invoke(PointerInputNodeScope pointerInputScope, Continuation continuation);
}
