package com.x.navigation;

/** X's navigation arguments that carry a share link: p() the link (url), beside another text. */
public final class ol {
    public String title;
    public String url;

    public String p() {
        return url;
    }
}
