package com.x.urt.items.post.translate.grok;

/** X's Grok translation target: what the Grok translate-button callback holds (its field c). */
public class h {
}
