package com.x.urt;

/** X's refresh event of a timeline. */
public class g1 extends s1 {
}
