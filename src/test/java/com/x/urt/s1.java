package com.x.urt;

/** X's timeline event, handed to the timeline's l. */
public class s1 {
}
