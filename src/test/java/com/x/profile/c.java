package com.x.profile;

/** X's com.x.profile.c: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class c {
}
