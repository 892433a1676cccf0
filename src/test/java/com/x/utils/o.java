package com.x.utils;

/** X's com.x.utils.o: parameter 22 of the home screen's constructor (com.x.home.tabbed.p). */
public class o {
}
