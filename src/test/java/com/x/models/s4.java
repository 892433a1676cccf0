package com.x.models;

/** X's image item: c its url, which here also serves as the id f() answers. */
public class s4 implements z4 {
    public String c;

    public s4(String c) { this.c = c; }
    public Object f() { return c; }
}
