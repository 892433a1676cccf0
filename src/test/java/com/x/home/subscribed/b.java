package com.x.home.subscribed;

/** X's com.x.home.subscribed.b: parameter 9 of the home screen's constructor (com.x.home.tabbed.p). */
public class b {
}
