package com.x.urt;

/** X's visible-items event: a the items that became visible. */
public class r1 extends s1 {
    public Object a;
}
