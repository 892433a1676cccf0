package com.x.urt;

/** X's timeline position: a the item index, b the offset. */
public class l0 {
    public final int a;
    public final int b;

    public l0(int a, int b) { this.a = a; this.b = b; }
}
