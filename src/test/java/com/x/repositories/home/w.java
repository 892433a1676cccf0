package com.x.repositories.home;

/** X's com.x.repositories.home.w: parameter 13 of the home screen's constructor (com.x.home.tabbed.p). */
public class w {
}
