package com.x.ui.common.media.editor.text;

import com.x.urt.items.post.translate.grok.h;
import com.x.urt.items.post.translate.grok.o;

/**
 * X's Grok translate-button callback, a merged function: a is its branch byte, c the translation
 * target it holds (b the field named between them); invoke(Object) hands the request to the
 * request branch, which runs X's own translation (translated records the request it got).
 */
public class j {
    public static Object translated;
    public byte a;
    public Object b;
    public h c;

    public j(byte a, h c) {
        this.a = a;
        this.c = c;
    }

    public Object invoke(Object argument) {
        invoke((o) argument);
        return null;
    }

    public final void invoke(o request) {
        translated = request;
    }
}
