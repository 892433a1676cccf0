package com.x.models.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.x.models.cards.x4;
import io.github.libxposed.api.XposedFramework;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.collections.immutable.implementations.immutableList.a;

/** X's media long-press menu, which builds its item list (x4.G, hooked) while composing; shown is that list. */
public class h0 {
    public static List shown;

    public static void c(a items, float width, float height, Function1 onDismiss, Function1 onPick, Modifier modifier, Composer composer, int changed) throws Throwable {
        shown = (List) XposedFramework.invoke(x4.class.getMethod("G", Iterable.class), null, items);
    }
}
