package com.x.urt;

import xtarget.TimelineState;

/** X's timeline: G its state holder, c its payload, l(s1) its event handler. */
public class y {
    public TimelineState G;
    public Object c;

    public void l(s1 event) {
    }
}
