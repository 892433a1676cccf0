package com.x.models.cards;

import kotlinx.collections.immutable.b;
import kotlinx.collections.immutable.implementations.immutableList.a;

/** X's list builders: G builds each timeline list, B the home screen's tabs. */
public class x4 {
    public static b G(Iterable items) { return new b(items); }
    public static a J(Iterable items) { return new a(items); }
    public static a B(Object[] items) { return new a(java.util.Arrays.asList(items)); }
}
