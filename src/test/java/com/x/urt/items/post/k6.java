package com.x.urt.items.post;

/** X's state of a rendered post. */
public class k6 {
}
