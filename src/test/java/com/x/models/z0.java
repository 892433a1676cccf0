package com.x.models;

/** X's extended post info: b the AI disclosure flag. */
public class z0 {
    public boolean b;
}
