package com.x.spaces;

/** X's com.x.spaces.y: parameter 32 of the home screen's constructor (com.x.home.tabbed.p). */
public class y {
}
