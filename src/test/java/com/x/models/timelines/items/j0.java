package com.x.models.timelines.items;

/** X's timeline paging cursor: the second argument of the repository's fetch. */
public class j0 {
}
