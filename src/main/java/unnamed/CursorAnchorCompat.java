package unnamed;

import android.os.Build;
import android.view.inputmethod.CursorAnchorInfo;

/** CursorAnchorInfo additions that exist only on newer platforms. */
public final class CursorAnchorCompat {
    private CursorAnchorCompat() {
    }

    /** Adds a visible line's bounds (API 34 and later; ignored before). */
    public static void addLineBounds(CursorAnchorInfo.Builder builder, float left, float top, float right, float bottom) {
        if (Build.VERSION.SDK_INT >= 34) {
            builder.addVisibleLineBounds(left, top, right, bottom);
        }
    }
}
