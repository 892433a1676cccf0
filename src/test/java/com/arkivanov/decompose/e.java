package com.arkivanov.decompose;

/** X's com.arkivanov.decompose.e: parameter 0 of the home screen's constructor (com.x.home.tabbed.p). */
public class e {
}
