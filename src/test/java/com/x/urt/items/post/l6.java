package com.x.urt.items.post;

/** X's post row callbacks (com.x.urt.items.post.l6), as the row composable takes them. */
public class l6 {
}
