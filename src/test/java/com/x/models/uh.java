package com.x.models;

/** X's post content: E() the author's screen name, getName() the display name, getId() the post id, x() the verification kind. */
public class uh {
    public enum Kind { Blue, None }

    public String a;
    public String b;

    public uh(String a, String b) { this.a = a; this.b = b; }
    public String E() { return a; }
    public String getName() { return a; }
    public Object getId() { return b; }
    public Kind x() { return Kind.None; }
    /** The signed-in user (xai.automation.host.CurrentUser). */
    public static uh currentUser() { return unnamed.AutomationJobTest.signedIn; }
}
