package com.x.navigation;

/** X's navigation arguments that carry a share link: p() the link. */
public final class jl {
    public String url;

    public String p() {
        return url;
    }
}
