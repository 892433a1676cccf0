package com.x.models;

/** X's com.x.models.ch: a user (a its id), a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class ch {
    public long a;
}
