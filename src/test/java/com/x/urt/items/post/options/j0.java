package com.x.urt.items.post.options;

import com.x.models.kh;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.d;

/** X's post options sheet: c its option groups (i0), as its constructor took them. */
public class j0 {
    public final List c;

    public j0(boolean own, kh user, List groups, LinkedHashMap extras, d state, Function1 onPick, a header, b footer) {
        this.c = groups;
    }
}
