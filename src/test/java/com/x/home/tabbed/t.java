package com.x.home.tabbed;

/** X's com.x.home.tabbed.t: parameter 25 of the home screen's constructor (com.x.home.tabbed.p). */
public class t {
}
