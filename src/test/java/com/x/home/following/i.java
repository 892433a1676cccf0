package com.x.home.following;

/** X's com.x.home.following.i: parameter 8 of the home screen's constructor (com.x.home.tabbed.p). */
public class i {
}
