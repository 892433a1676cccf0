package com.x.urt.items.post.options;

/** X's post options sheet header. */
public class a {
}
