package com.x.profile.timeline;

/** X's com.x.profile.timeline.t: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class t {
}
