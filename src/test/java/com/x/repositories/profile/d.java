package com.x.repositories.profile;

/** X's com.x.repositories.profile.d: parameter 29 of the home screen's constructor (com.x.home.tabbed.p). */
public class d {
}
