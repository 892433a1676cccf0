package com.x.urt;

/** X's timeline state, the value of y.G: b its items (i0), after its field a. */
public class b2 {
    public Object a;
    public java.util.List b;
}
