package com.x.models.timelines.items;

/** X's wrapped item: a the item, b a flag. */
public class e1 {
    public Object a;
    public boolean b;

    public e1(Object a, boolean b) { this.a = a; this.b = b; }
}
