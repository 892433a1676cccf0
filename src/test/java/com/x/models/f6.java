package com.x.models;

/** X's id of a post: a the numeric id. */
public class f6 {
    public long a;
}
