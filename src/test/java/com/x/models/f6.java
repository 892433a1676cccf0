package com.x.models;

/** X's com.x.models.f6: parameter 3 of the home screen's constructor (com.x.home.tabbed.p). */
public class f6 {
}
