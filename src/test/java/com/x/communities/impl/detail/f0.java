package com.x.communities.impl.detail;

/** X's com.x.communities.impl.detail.f0: parameter 12 of the home screen's constructor (com.x.home.tabbed.p). */
public class f0 {
}
