package com.x.profile.timeline;

import com.arkivanov.decompose.e;
import com.x.models.ch;
import com.x.navigation.go;
import com.x.profile.c;
import com.x.profile.f0;
import com.x.repositories.profile.e1;
import com.x.repositories.profile.g2;
import com.x.repositories.profile.i1;
import com.x.repositories.profile.k1;
import com.x.urt.h;
import com.x.utils.o;
import io.github.libxposed.api.XposedFramework;
import java.util.List;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.b0;
import kotlinx.coroutines.flow.x2;

/**
 * X's profile timeline: keeps its deferred tab in r, and makes its tab and sort states with the
 * state flow factory (b0.c) as it is built.
 */
public class d {
    public f0 r;
    public x2 sort;
    public x2 tab;

    public d(List tabs, f0 initial, kotlinx.coroutines.flow.e2 a, ch b, go g, e f, ch h2, c i, h j, o k, e1 l,
             com.x.repositories.profile.l1 m, i1 n, k1 p, g2 q, t s, v u, CoroutineContext w) throws Throwable {
        r = initial;
        tab = (x2) XposedFramework.invoke(b0.class.getMethod("c", Object.class), null, initial);
        sort = (x2) XposedFramework.invoke(b0.class.getMethod("c", Object.class), null, false);
    }
}
