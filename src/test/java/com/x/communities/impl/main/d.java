package com.x.communities.impl.main;

import kotlin.jvm.functions.Function1;

/** X's explicit community refresh callback: a function of one argument (invoke). */
public class d implements Function1<Object, Object> {
    public Object invoke(Object argument) { return null; }
}
