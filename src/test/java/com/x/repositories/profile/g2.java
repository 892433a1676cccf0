package com.x.repositories.profile;

/** X's com.x.repositories.profile.g2: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class g2 {
}
