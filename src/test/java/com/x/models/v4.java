package com.x.models;

/** X's video item: b to q its fields in constructor order (after a leading int), c its length in ms, j its flag. */
public class v4 {
    public Object b, c, d, e, f, g, h, i;
    public boolean j;
    public Object k, l, m, n, o, p, q;
    public v4(int mask, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i, boolean j, Object k,
            Object l, Object m, Object n, Object o, Object p, Object q) {
        this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g; this.h = h; this.i = i; this.j = j; this.k = k;
        this.l = l; this.m = m; this.n = n; this.o = o; this.p = p; this.q = q;
    }
}
