package com.x.inlineactionbar;

/** X's inline action bar style, a parameter of the bar's constructor. */
public class p1 {
}
