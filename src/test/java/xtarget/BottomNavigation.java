package xtarget;

import java.util.List;

/** xai.target.BottomNavigation: shows the navigation items it is given. */
public class BottomNavigation {
    public List show(List items) { return items; }
}
