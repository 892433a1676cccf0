package com.x.urt.items.post.quote.nested;

/** X's nested quote of a rendered post. */
public class i {
}
