package com.x.navigation;

/** X's com.x.navigation.go: a parameter type of the profile timeline's (com.x.profile.timeline.d) and the home screen's (com.x.home.tabbed.p) constructors. */
public class go {
}
