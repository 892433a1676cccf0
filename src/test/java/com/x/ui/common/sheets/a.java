package com.x.ui.common.sheets;

import com.x.models.gd;

/** X's sheet item: c() its data (a label text). */
public final class a {
    public final gd a;

    public a(gd a) {
        this.a = a;
    }

    public gd c() {
        return a;
    }
}
