package com.x.inlineactionbar;

import kotlin.jvm.functions.Function1;
import kotlinx.collections.immutable.b;

/** X's inline action bar of a post: a its inline actions (k4), as its constructor took them. */
public class q1 {
    public final Object a;

    public q1(b actions, String postId, p1 style, boolean compact, Function1 onAction) {
        this.a = actions;
    }
}
