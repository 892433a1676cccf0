package com.x.models;

/** X's post author (s5.h()), read through uh's getters. */
public class kh extends uh {
    public kh(String a, String b) { super(a, b); }
}
