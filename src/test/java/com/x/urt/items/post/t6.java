package com.x.urt.items.post;

/** X's post item (com.x.urt.items.post.t6): a its title, b its subtitle, which it is made with. */
public final class t6 {
    public Object a, b;

    public t6(Object a, Object b) { this.a = a; this.b = b; }
}
