package com.x.icons;

/** X's icon, as its drawer and settings rows take it. */
public class b {
}
