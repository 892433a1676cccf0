package com.stripe.android.uicore.elements;

/** X's explicit refresh callback of two arguments. */
public class e2 {
    public Object invoke(Object first, Object second) { return null; }
}
