package com.x.models;

/** X's plain text: a the text. */
public class zc implements gd {
    public final String a;

    public zc(String a) {
        this.a = a;
    }
}
