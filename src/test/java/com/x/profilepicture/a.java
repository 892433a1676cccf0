package com.x.profilepicture;

/** X's com.x.profilepicture.a: parameter 2 of the home screen's constructor (com.x.home.tabbed.p). */
public class a {
}
