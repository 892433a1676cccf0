package com.x.urt;

import com.x.repositories.urt.u1;
import kotlinx.coroutines.flow.x2;

/** X's timeline: G its state flow, c its source, l(s1) hears its events. */
public class y {
    public x2 G;
    public u1 c;

    public void l(s1 event) { }
}
