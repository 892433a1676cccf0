package com.x.home.foryou;

/** X's com.x.home.foryou.s: parameter 7 of the home screen's constructor (com.x.home.tabbed.p). */
public class s {
}
