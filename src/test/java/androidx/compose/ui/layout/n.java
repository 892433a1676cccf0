package androidx.compose.ui.layout;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** X's layout modifiers (androidx.compose.ui.layout.n): s(modifier, onPlaced). */
public final class n {
    public static Modifier s(Modifier m, Function1 onPlaced) { return unnamed.PostGestureJobTest.placed(m, onPlaced); }
}
