package com.x.urt.instructions;

/** X's instruction scope: c the timeline reference. */
public class k {
    public com.x.urt.d c;
}
