package com.x.models;

/** X's post id: a the id, which its text gives. */
public class f6 {
    public Object a;

    public f6(Object a) { this.a = a; }
    public String toString() { return String.valueOf(a); }
}
