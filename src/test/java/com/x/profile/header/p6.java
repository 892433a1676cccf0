package com.x.profile.header;

/** X's profile header item (com.x.profile.header.p6): a its content, which it is made with. */
public class p6 {
    public Object a;

    public p6(Object a) { this.a = a; }
}
