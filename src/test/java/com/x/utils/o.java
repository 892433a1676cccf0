package com.x.utils;

/** X's com.x.utils.o: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class o {
}
