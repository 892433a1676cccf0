package com.x.navigation;

/** X's com.x.navigation.go: parameter 1 of the home screen's constructor (com.x.home.tabbed.p). */
public class go {
}
