package com.x.models.timelines.items;

import com.x.models.uh;

/**
 * X's post item: a the post wrapper, c its category, e its ad info, g its server type; b, d and f
 * (not read by the module) hold the id, text and content its getters return; t() its media items.
 */
public class l1 {
    public Object a;
    public CharSequence b;
    public String c;
    public CharSequence d;
    public Object e;
    public uh f;
    public Object g;
    public java.util.List media;

    public l1(String id, String text, uh content) { b = id; d = text; f = content; }
    public String getText() { return d.toString(); }
    public uh h() { return f; }
    public String getId() { return b.toString(); }
    public Object c() { return null; }
    public Object m() { return null; }
    public java.util.List t() { return media; }
    /** The post this one replies to (xai.automation.host.ParentPost), null for none. */
    public l1 parentPost() { return null; }
    /** When the post was created, in ms (xai.automation.host.PostCreatedAt). */
    public long createdAt() { return 0L; }
}
