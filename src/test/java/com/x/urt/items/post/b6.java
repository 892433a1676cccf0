package com.x.urt.items.post;

import androidx.compose.runtime.Composer;
import com.x.models.o1;
import com.x.models.u0;

/** X's post items (com.x.urt.items.post.b6): o(o1, u0, b6, composer) the post's state. */
public final class b6 {
    public static k6 o(o1 a, u0 b, com.x.models.b6 c, Composer composer) { return null; }
}
