package com.x.models;

/** X's post: its id (c6), its link, author (h), text and media, as the module reads them. */
public class s5 implements c6 {
    public f6 getId() { return null; }
    public String getUrl() { return null; }
    public kh h() { return null; }
    public String getText() { return null; }
    public Object getMedia() { return null; }
}
