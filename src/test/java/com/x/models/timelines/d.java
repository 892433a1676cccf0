package com.x.models.timelines;

/** X's timeline refresh type: the request type of the repository's fetch (AUTO_REFRESH the automatic one). */
public enum d {
    AUTO_REFRESH,
    PULL_TO_REFRESH
}
