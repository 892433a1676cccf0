package com.x.urt;

import com.x.repositories.urt.u1;
import xtarget.TimelineState;

/** X's timeline: G its state holder, c its source, l(s1) hears its events. */
public class y {
    public TimelineState G;
    public u1 c;

    public void l(s1 event) { }
}
