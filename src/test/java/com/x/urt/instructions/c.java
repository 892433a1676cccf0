package com.x.urt.instructions;

/** X's timeline instructions: invoke applies them to the items; u their scope. */
public class c {
    public k u;

    public Object invoke(Object items, Object unused) { return items; }
}
