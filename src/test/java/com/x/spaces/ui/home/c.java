package com.x.spaces.ui.home;

/** X's com.x.spaces.ui.home.c: parameter 33 of the home screen's constructor (com.x.home.tabbed.p). */
public class c {
}
