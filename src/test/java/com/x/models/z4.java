package com.x.models;

/** X's media item: f() its id. */
public interface z4 {
    Object f();
}
