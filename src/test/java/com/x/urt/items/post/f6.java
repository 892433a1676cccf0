package com.x.urt.items.post;

import com.x.inlineactionbar.q1;
import com.x.urt.items.post.media.b1;
import com.x.urt.items.post.quote.nested.i;
import kotlin.ranges.ClosedRange;

/**
 * X's rendered post: d copies it with its action bar, media, state and quote; b its id, e its key,
 * i its index, m the post model (s5) it shows; the row bounds are its row state's (r0).
 */
public class f6 extends r0 {
    public com.x.models.f6 b;
    public Object e;
    public int i;
    public Object m;

    public static f6 d(f6 post, q1 actionBar, b1 media, k6 state, i quote, boolean a, ClosedRange range,
                       boolean b, boolean c, boolean d, boolean e, int f, int g) {
        return post;
    }
}
