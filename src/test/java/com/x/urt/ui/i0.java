package com.x.urt.ui;

/** X's timeline list item: a the item (a post, module or wrapped item), b its key. */
public class i0 {
    public Object a;
    public Object b;
    public i0(Object a, Object b) { this.a = a; this.b = b; }
}
