package com.arkivanov.decompose;

/** X's com.arkivanov.decompose.e: a parameter type of the profile timeline's constructor (com.x.profile.timeline.d). */
public class e {
}
