package com.x.repositories.badgecount;

/** X's com.x.repositories.badgecount.b: parameter 37 of the home screen's constructor (com.x.home.tabbed.p). */
public class b {
}
