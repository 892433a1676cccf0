package com.x.models;

/** X's user, the author s5.h() returns and the post options sheet takes. */
public class kh {
}
