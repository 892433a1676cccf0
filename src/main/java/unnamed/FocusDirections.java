package unnamed;

import android.view.View;

/** Maps focus moves (FocusMove values) to android.view.View focus directions. */
public final class FocusDirections {
    /** View direction by focus move value; 0 where there is none. */
    public static final int[] table = {
            0, View.FOCUS_FORWARD, View.FOCUS_BACKWARD, View.FOCUS_LEFT, View.FOCUS_RIGHT,
            View.FOCUS_UP, View.FOCUS_DOWN, 0, 0};

    private FocusDirections() {
    }

    /** The View direction of a focus move, or null when it has none (enter, exit). */
    public static Integer toViewDirection(int direction) {
        if (direction <= 0 || direction >= table.length || table[direction] == 0) {
            return null;
        }
        return table[direction];
    }
}
