package com.x.repositories.pinnedtimelines;

/** X's com.x.repositories.pinnedtimelines.h: parameter 26 of the home screen's constructor (com.x.home.tabbed.p). */
public class h {
}
