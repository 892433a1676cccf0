package com.x.performance;

/** X's com.x.performance.f: parameter 36 of the home screen's constructor (com.x.home.tabbed.p). */
public class f {
}
