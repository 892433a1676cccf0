package xtarget;

/** X's home pager (the type of com.x.home.tabbed.p.V): a() its pages. */
public class HomePager {
    public com.arkivanov.decompose.router.pages.a a() { return null; }
}
