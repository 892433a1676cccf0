package com.x.settings.common;

import com.x.icons.b;
import com.x.models.gd;
import com.x.models.zc;
import kotlin.jvm.functions.Function0;

/**
 * X's modern settings row: title, subtitle, icon, detail, enabled, click, style, slot; the second
 * constructor is the one with default arguments (a plain-text detail and a mask).
 */
public class s {
    public final gd a;
    public final gd b;
    public final Function0 f;

    public s(gd title, gd subtitle, b icon, gd detail, boolean enabled, Function0 onClick, c0 style, m slot) {
        this.a = title;
        this.b = subtitle;
        this.f = onClick;
    }

    public s(gd title, gd subtitle, b icon, zc detail, boolean enabled, Function0 onClick, c0 style, m slot, int defaults) {
        this(title, subtitle, icon, (gd) detail, enabled, onClick, style, slot);
    }
}
