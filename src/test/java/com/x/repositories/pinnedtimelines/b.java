package com.x.repositories.pinnedtimelines;

/** X's com.x.repositories.pinnedtimelines.b: parameter 27 of the home screen's constructor (com.x.home.tabbed.p). */
public class b {
}
