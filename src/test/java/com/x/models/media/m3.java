package com.x.models.media;

import java.util.List;

/** X's video item: e() its variants (w2), f() its id. */
public class m3 {
    public List e() { return List.of(); }
    public String f() { return ""; }
}
