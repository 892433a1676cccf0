package com.x.models.timelines.items;

/** X's user item: a its entry id, c its promotion (set on promoted users). */
public class g2 {
    public String a;
    public Object c;
}
