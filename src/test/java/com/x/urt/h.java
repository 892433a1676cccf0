package com.x.urt;

/** X's com.x.urt.h: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class h {
}
