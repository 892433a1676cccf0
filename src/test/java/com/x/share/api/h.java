package com.x.share.api;

/** X's share sheet item: a its key (the constructor takes the key and a label). */
public final class h {
    public final String a;

    public h(String a, String label) {
        this.a = a;
    }
}
