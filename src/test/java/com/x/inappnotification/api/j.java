package com.x.inappnotification.api;

/** X's com.x.inappnotification.api.j: parameter 28 of the home screen's constructor (com.x.home.tabbed.p). */
public class j {
}
