package com.x.models.timelines.items;

/** X's prompt item: b its prompt type. */
public final class t1 {
    public String b;
}
