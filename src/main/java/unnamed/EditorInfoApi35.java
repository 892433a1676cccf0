package unnamed;

import android.os.Build;
import android.view.inputmethod.EditorInfo;

/** EditorInfo settings of API 35. */
public final class EditorInfoApi35 {
    private EditorInfoApi35() {
    }

    /** Tells the IME whether stylus handwriting may write into the editor (API 35 and later). */
    public static void setStylusHandwritingEnabled(EditorInfo info, boolean enabled) {
        if (Build.VERSION.SDK_INT >= 35) {
            info.setStylusHandwritingEnabled(enabled);
        }
    }
}
