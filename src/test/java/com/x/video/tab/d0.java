package com.x.video.tab;

import com.x.models.s5;

/** X's video tab: U the post shown, c() the current page item, f(e5) hears its events (here the last one heard). */
public class d0 {
    public s5 U;
    public Object current;
    public e5 heard;
    public void f(e5 event) { heard = event; }
    public Object c() { return current; }
}
