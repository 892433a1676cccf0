package com.x.share.api;

import java.util.List;

/**
 * X's share sheet request: i its items; copy$default (static, the request and eleven more) the
 * request with the given fields replaced. text and chooser are what X's share intent is built from.
 */
public class i {
    public final String text;
    public final boolean chooser;
    public final Object i;

    public i(String text, boolean chooser, Object i) {
        this.text = text;
        this.chooser = chooser;
        this.i = i;
    }

    public static i copy$default(i request, Object b, Object c, Object d, Object e, Object f, Object g, Object h,
                                 List items, Object j, int k, int mask) {
        return new i(request.text, request.chooser, items);
    }
}
