package com.x.repositories.urt;

import kotlinx.coroutines.flow.f2;

/** X's timeline source: a() its timeline scope, l() the state flow of its content. */
public class u1 {
    public Object a() { return null; }
    public f2 l() { return null; }
}
