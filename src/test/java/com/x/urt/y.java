package com.x.urt;

import com.x.repositories.urt.u1;

/** X's timeline: c its source, l(s1) hears its events. */
public class y {
    public u1 c;

    public void l(s1 event) { }
}
