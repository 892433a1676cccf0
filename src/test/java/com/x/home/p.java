package com.x.home;

/**
 * X's fixed home page configuration: b its component; a (not read by the module) stands before it,
 * as X's field names say.
 */
public class p {
    public Object a;
    public Object b;
}
