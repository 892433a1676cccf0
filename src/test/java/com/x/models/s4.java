package com.x.models;

/**
 * X's image item: c its url, which here also serves as the id f() answers; b to p its fields in
 * constructor order (after a leading int), g the flag the download controls set on a copy.
 */
public class s4 implements z4 {
    public Object b;
    public String c;
    public Object d, e, f;
    public boolean g;
    public Object h, i, j, k, l, m, n, o, p;
    public s4(String c) { this.c = c; }
    public s4(int mask, Object b, String c, Object d, Object e, Object f, boolean g, Object h, Object i, Object j, Object k,
            Object l, Object m, Object n, Object o, Object p) {
        this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k;
        this.l = l; this.m = m; this.n = n; this.o = o; this.p = p;
    }
    public Object f() { return c; }
}
