package xtarget;

import kotlin.coroutines.Continuation;

/** X's androidx.compose.ui.input.pointer.PointerInputEventHandler (rule of that name; the module has its own class of that name): the block a pointer input runs in its node. */
public interface PointerInputEventHandler {
    Object invoke(Object scope, Continuation<Object> completion);
}
