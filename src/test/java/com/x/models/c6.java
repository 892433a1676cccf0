package com.x.models;

/** X's identified model: getId() its post id. */
public abstract class c6 {
    public abstract f6 getId();
}
