package com.x.urt;

/** X's com.x.urt.h: a parameter type of the profile timeline's (com.x.profile.timeline.d) and the home screen's (com.x.home.tabbed.p) constructors. */
public class h {
}
