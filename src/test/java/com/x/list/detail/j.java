package com.x.list.detail;

/** X's com.x.list.detail.j: parameter 11 of the home screen's constructor (com.x.home.tabbed.p). */
public class j {
}
