package com.x.urt;

/** X's com.x.urt.h: parameter 14 of the home screen's constructor (com.x.home.tabbed.p). */
public class h {
}
