package com.x.models;

/** X's inline action of a post's action bar: a its type, an enum constant naming the action. */
public final class k4 {
    public final Object a;

    public k4(Object a) {
        this.a = a;
    }
}
