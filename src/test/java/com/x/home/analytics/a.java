package com.x.home.analytics;

/** X's com.x.home.analytics.a: parameter 30 of the home screen's constructor (com.x.home.tabbed.p). */
public class a {
}
