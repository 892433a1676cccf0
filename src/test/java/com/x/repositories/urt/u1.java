package com.x.repositories.urt;

import com.x.models.timelines.d0;

/** X's timeline source: a() its feed type (d0); l() read by the refresh hooks. */
public class u1 {
    public final d0 scope;

    public u1(d0 scope) { this.scope = scope; }
    public d0 a() { return scope; }
    public Object l() { return null; }
}
