package com.x.home.fs;

/** X's com.x.home.fs.a: parameter 31 of the home screen's constructor (com.x.home.tabbed.p). */
public class a {
}
