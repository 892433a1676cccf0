package com.x.urt;

/** X's timeline event that carries a position (a). */
public class j1 extends s1 {
    public final l0 a;

    public j1(l0 a) { this.a = a; }
}
