package com.x.models.timelines.items;

import com.x.models.f6;
import com.x.models.kh;
import com.x.models.s5;

/**
 * X's post item, an X post: a the post wrapper, c its category, e its ad info, g its server type;
 * b, d and f (not read by the module) hold the id, text and author its getters return; t() its
 * media items.
 */
public class l1 extends s5 {
    public Object a;
    public CharSequence b;
    public String c;
    public CharSequence d;
    public Object e;
    public kh f;
    public Object g;
    public java.util.List media;

    public l1(String id, String text, kh content) { b = id; d = text; f = content; }
    public String getText() { return d.toString(); }
    public kh h() { return f; }
    public f6 getId() { return new f6(Long.parseLong(b.toString())); }
    public Object c() { return null; }
    public Object m() { return null; }
    public java.util.List t() { return media; }
    /** The post this one replies to (xai.automation.host.ParentPost), null for none. */
    public l1 parentPost() { return null; }
    /** When the post was created, in ms (xai.automation.host.PostCreatedAt). */
    public long createdAt() { return 0L; }
}
