package xtarget;

/**
 * X's home screen restore state (the type of com.x.home.tabbed.p.c): c the page to restore; a and b
 * (not read by the module) stand before it, as X's field names say.
 */
public class HomeRestoreFlags {
    public Object a;
    public Object b;
    public int c;
}
