package com.arkivanov.decompose;

/** X's com.arkivanov.decompose.e: a parameter type of the profile timeline's (com.x.profile.timeline.d) and the home screen's (com.x.home.tabbed.p) constructors. */
public class e {
}
