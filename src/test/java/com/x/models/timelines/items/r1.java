package com.x.models.timelines.items;

/** X's promoted item. */
public class r1 {
}
