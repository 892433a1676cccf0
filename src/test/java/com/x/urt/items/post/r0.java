package com.x.urt.items.post;

import androidx.compose.runtime.z1;

/** X's row state (com.x.urt.items.post.r0): a the row's window bounds, b, d and e its sub-areas' (states of com.x.models.l4). */
public class r0 {
    public z1 a, b, d, e;
}
