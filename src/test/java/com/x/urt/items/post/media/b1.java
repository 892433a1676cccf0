package com.x.urt.items.post.media;

/** X's media of a rendered post. */
public class b1 {
}
