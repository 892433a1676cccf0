package com.x.urt.items.post.translate;

/** X's translation request, which the translate-button callback takes; b is the post text. */
public class h {
    public final Object b;

    public h(Object b) {
        this.b = b;
    }
}
