package com.x.urt;

/** X's timeline: c its timeline source, l takes each of its events. */
public class y {
    public Object c;

    public void l(s1 event) { }
}
