package com.x.urt;

/** X's timeline event, the parameter of y.l. */
public interface s1 {
}
