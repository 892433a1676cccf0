package com.x.urt.linger;

/** X's com.x.urt.linger.s0: parameter 38 of the home screen's constructor (com.x.home.tabbed.p). */
public class s0 {
}
