package com.x.urt.items.post.translate;

/** X's translation request, which the translate-button callback takes; b is the post text. */
public class h {
    public final String b;

    public h(String b) {
        this.b = b;
    }
}
