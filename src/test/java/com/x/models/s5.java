package com.x.models;

/** X's post: its id (c6), url, author h(), text and media. */
public class s5 extends c6 {
    public f6 getId() { return null; }
    public String getUrl() { return ""; }
    public kh h() { return null; }
    public String getText() { return ""; }
    public Object getMedia() { return null; }
}
