package com.x.account;

import com.x.models.ch;

/** X's account holder (com.x.account.i0): c() the current user, h(user) switches to another. */
public class i0 {
    public ch c() { return null; }
    public void h(ch user) { }
}
