package com.x.home;

/** X's com.x.home.y0: parameter 24 of the home screen's constructor (com.x.home.tabbed.p). */
public class y0 {
}
