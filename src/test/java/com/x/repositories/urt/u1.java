package com.x.repositories.urt;

import com.x.models.timelines.d0;
import kotlinx.coroutines.flow.f2;

/** X's timeline source: a() its feed type (d0), l() the state flow of its content. */
public class u1 {
    public d0 scope;

    public u1() { }
    public u1(d0 scope) { this.scope = scope; }
    public d0 a() { return scope; }
    public f2 l() { return null; }
}
