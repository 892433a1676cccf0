package com.x.utils;

/** X's com.x.utils.o: a parameter type of the profile timeline's (com.x.profile.timeline.d) and the home screen's (com.x.home.tabbed.p) constructors. */
public class o {
}
