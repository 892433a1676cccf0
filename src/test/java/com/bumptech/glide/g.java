package com.bumptech.glide;

import xtarget.IdentifiabilityAccessor;

/** X's helper that finds the account id of an identifiability accessor (I), here the accessor itself. */
public class g {
    public static Object I(IdentifiabilityAccessor accessor, int flags) { return accessor; }
}
