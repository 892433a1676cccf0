package androidx.compose.foundation;

import androidx.compose.foundation.interaction.m;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.l;
import kotlin.jvm.functions.Function0;

/** X's clickable modifiers (androidx.compose.foundation.e0): the row click c (onClick sixth), and a, d, e. */
public final class e0 {
    public static Modifier c(Modifier m, boolean enabled, String label, l role, m interactions, Function0 onClick, int flags) { return m; }
    public static Modifier a(Modifier m, m interactions, s1 indication, boolean enabled, String label, l role, Function0 onClick) { return m; }
    public static Modifier d(Modifier m, m interactions, s1 indication, String label, l role, String longLabel, Function0 a, Function0 b, Function0 c, int flags) { return m; }
    public static Modifier e(Modifier m, boolean enabled, String label, l role, String longLabel, Function0 a, Function0 b, int flags) { return m; }
}
