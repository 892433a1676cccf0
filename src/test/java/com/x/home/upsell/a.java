package com.x.home.upsell;

/** X's com.x.home.upsell.a: parameter 15 of the home screen's constructor (com.x.home.tabbed.p). */
public class a {
}
