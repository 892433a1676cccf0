package com.x.models;

/** X's model with an id (a post, s5, is one): getId() its id. */
public interface c6 {
    f6 getId();
}
