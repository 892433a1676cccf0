package com.x.repositories.urt;

import com.x.models.timelines.d;
import com.x.models.timelines.items.j0;

/** X's timeline repository: q fetches a page of the given refresh type, at a cursor or none. */
public class z extends u1 {
    public Object q(d type, j0 cursor) { return null; }
}
