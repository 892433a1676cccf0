package com.x.home;

import com.x.models.pinnedtimelines.n;

/** X's pinned timeline page configuration: a its pinned timeline. */
public class b1 {
    public n a;
}
