package com.x.premiummanagement.paywall.repository;

/** X's com.x.premiummanagement.paywall.repository.a0: parameter 35 of the home screen's constructor (com.x.home.tabbed.p). */
public class a0 {
}
