package com.x.urt.items.post.translate.grok;

/** X's Grok translation request, which the Grok translate-button callback takes; b is the post text. */
public class o {
    public final Object b;

    public o(Object b) {
        this.b = b;
    }
}
