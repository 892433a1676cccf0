package com.x.models.timelines.items;

/** X's promoted item. */
public final class r1 {
}
