package com.x.navigation;

/** X's com.x.navigation.gd: parameter 6 of the home screen's constructor (com.x.home.tabbed.p). */
public class gd {
}
