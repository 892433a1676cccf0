package androidx.compose.ui.input.pointer;

import kotlin.coroutines.Continuation;

/** X's pointer await scope (androidx.compose.ui.input.pointer.k0): a(pass) awaits the next event. */
public interface k0 {
    Object a(m pass, Continuation<Object> continuation);
}
