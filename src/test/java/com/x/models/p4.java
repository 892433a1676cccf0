package com.x.models;

/** X's photo item: b to l its fields in constructor order, g its flag. */
public class p4 {
    public Object b, c, d, e, f;
    public boolean g;
    public Object h, i, j, k, l;
    public p4(Object b, Object c, Object d, Object e, Object f, boolean g, Object h, Object i, Object j, Object k, Object l) {
        this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k; this.l = l;
    }
}
