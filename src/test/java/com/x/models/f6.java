package com.x.models;

/** X's post id: a the id (a long, as the gesture code reads it), which its text gives. */
public class f6 {
    public long a;

    public f6(long a) { this.a = a; }
    public String toString() { return String.valueOf(a); }
}
