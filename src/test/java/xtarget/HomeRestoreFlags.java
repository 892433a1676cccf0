package xtarget;

/** X's home screen restore state (the type of com.x.home.tabbed.p.c): c the page to restore. */
public final class HomeRestoreFlags {
    public int c;
}
