package com.x.models.pinnedtimelines;

/** X's pinned timeline: b() its route id. */
public class n {
    public String b() { return null; }
}
