package com.x.settings.common;

/** X's settings row slot. */
public class m {
}
