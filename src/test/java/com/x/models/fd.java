package com.x.models;

/** X's text from a string resource: b its resource id. */
public class fd implements gd {
    public final int b;

    public fd(int b) {
        this.b = b;
    }
}
