package com.x.urt.generictimeline;

/** X's com.x.urt.generictimeline.a: parameter 10 of the home screen's constructor (com.x.home.tabbed.p). */
public class a {
}
