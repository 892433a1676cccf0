package com.x.models;

/** X's post wrapper: b the post data. */
public class o1 {
    public r0 b;
}
