package com.x.clock;

/** X's com.x.clock.c: parameter 19 of the home screen's constructor (com.x.home.tabbed.p). */
public class c {
}
