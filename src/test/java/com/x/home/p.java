package com.x.home;

/** X's fixed home page configuration: b its component. */
public final class p {
    public Object b;
}
