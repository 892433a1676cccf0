package com.x.urt;

/** X's timeline event, heard by a timeline through y.l(s1). */
public class s1 {
}
