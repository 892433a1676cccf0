package com.x.models.media;

/** X's video variant: a its url, b its bitrate, c its MIME type. */
public class w2 {
    public String a;
    public Integer b;
    public String c;
}
