package com.x.urt.items.post.options;

import java.util.List;

/** X's post option group: a its options. */
public final class i0 {
    public final List a;

    public i0(List a) {
        this.a = a;
    }
}
