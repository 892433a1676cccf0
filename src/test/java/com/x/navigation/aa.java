package com.x.navigation;

/** X's com.x.navigation.aa: parameter 4 of the home screen's constructor (com.x.home.tabbed.p). */
public class aa {
}
