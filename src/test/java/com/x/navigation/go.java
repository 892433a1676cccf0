package com.x.navigation;

/** X's com.x.navigation.go: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class go {
}
