package com.x.models;

/** X's com.x.models.b6, the third parameter of the post item composable (com.x.urt.items.post.b6.o). */
public class b6 {
}
