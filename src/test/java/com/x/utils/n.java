package com.x.utils;

/** X's com.x.utils.n: parameter 21 of the home screen's constructor (com.x.home.tabbed.p). */
public class n {
}
