package com.x.models;

/** X's post data: i the author's user id, J the extended info. */
public class r0 {
    public String i;
    public z0 J;
}
