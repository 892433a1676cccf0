package com.x.urt.items.post.translate.grok;

/** X's Grok translation request, which the Grok translate-button callback takes; b the post text (a CharSequence the hook reads). */
public final class o {
    public final String b;

    public o(String b) {
        this.b = b;
    }
}
