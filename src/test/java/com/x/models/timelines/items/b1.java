package com.x.models.timelines.items;

import com.x.models.u0;
import java.util.List;

/** X's timeline module: a its items, e its timestamp, f its key, g its server type. */
public class b1 {
    public List a;
    public Object b;
    public Object c;
    public Object d;
    public long e;
    public String f;
    public u0 g;

    public b1(List a, Object b, Object c, Object d, long e, String f, u0 g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.g = g;
    }
}
