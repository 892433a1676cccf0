package com.bumptech.glide;

/** X's com.bumptech.glide.j: parameter 17 of the home screen's constructor (com.x.home.tabbed.p). */
public class j {
}
