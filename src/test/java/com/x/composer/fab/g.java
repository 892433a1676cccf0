package com.x.composer.fab;

/** X's com.x.composer.fab.g: parameter 18 of the home screen's constructor (com.x.home.tabbed.p). */
public class g {
}
