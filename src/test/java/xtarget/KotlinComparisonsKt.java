package xtarget;

import androidx.compose.foundation.layout.z2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.x.urt.items.post.f6;
import com.x.urt.items.post.l6;
import kotlin.jvm.functions.Function0;

/** X's kotlin.comparisons.ComparisonsKt (rule of that name; the test's class path has Kotlin's own): c(post, padding, callbacks, onClick, modifier, composer, changed) composes an available post's row. */
public final class KotlinComparisonsKt {
    public static void c(f6 post, z2 padding, l6 callbacks, Function0 onClick, Modifier modifier, Composer composer, int changed) throws Throwable {
        unnamed.PostGestureJobTest.row(onClick, modifier);
    }
}
