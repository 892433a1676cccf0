package com.x.profile;

/** X's profile tabs (com.x.profile.f0): the enum whose media sub-tabs profile_defaults and profile_tabs pick by name. */
public enum f0 { Posts, Media, Photos, Videos }
