package androidx.compose.ui.input.pointer;

import androidx.compose.ui.Modifier;

/** X's pointer input modifier (androidx.compose.ui.input.pointer.g0): b(modifier, key, handler). */
public final class g0 {
    public static Modifier b(Modifier m, Object key, xtarget.PointerInputEventHandler handler) {
        return unnamed.PostGestureJobTest.pointerInput(m, key, handler);
    }
}
