package com.x.models;

/** X's window rect (com.x.models.l4): a left, b top, c right, d bottom. */
public class l4 {
    public float a, b, c, d;
}
