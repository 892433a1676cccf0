package com.x.urt;

/** X's reference to a timeline (b). */
public class d {
    public y b;
}
