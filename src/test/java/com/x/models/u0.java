package com.x.models;

/** X's server type of a module or item: a. */
public class u0 {
    public String a;
}
