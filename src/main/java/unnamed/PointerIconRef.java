package unnamed;

import android.view.View;

/** The pointer icon service of a compose view: icons are shown on target. */
public class PointerIconRef {
    public final View target;
    public PointerIconType current;

    public PointerIconRef(View target) {
        this.target = target;
    }
}
