package com.x.urt.items.post.options;

/** X's post options sheet footer. */
public class b {
}
