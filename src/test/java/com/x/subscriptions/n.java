package com.x.subscriptions;

/** X's com.x.subscriptions.n: parameter 34 of the home screen's constructor (com.x.home.tabbed.p). */
public class n {
}
