package com.x.settings.common;

/** X's settings row style. */
public class c0 {
}
