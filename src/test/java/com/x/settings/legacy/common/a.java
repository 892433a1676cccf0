package com.x.settings.legacy.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.x.icons.b;
import kotlin.jvm.functions.Function0;

/** X's legacy settings row composable: e(title, subtitle, icon, click, ...). */
public class a {
    public static void e(String title, String subtitle, b icon, Function0 onClick, Modifier modifier, long a, long b,
                         Composer composer, int changed, int defaults) {
    }
}
