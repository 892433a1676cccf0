package com.x.main.drawer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.g;
import androidx.compose.ui.Modifier;
import com.x.icons.b;
import kotlin.jvm.functions.Function0;

/** X's drawer rows: q a row (title, icon, click), r a row with a switch. */
public class a {
    public static void q(String title, b icon, Function0 onClick, Modifier modifier, g trailing, Composer composer, int changed, int defaults) {
    }

    public static void r(String title, b icon, Function0 onClick, Modifier modifier, boolean checked, g leading, g trailing,
                         Composer composer, int changed, int defaults) {
    }
}
