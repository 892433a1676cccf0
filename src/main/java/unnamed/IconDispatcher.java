package unnamed;

import android.view.PointerIcon;
import android.view.View;

/** Shows a pointer icon on a view, as the matching platform system icon. */
public final class IconDispatcher {
    public static final IconDispatcher instance = new IconDispatcher();

    private IconDispatcher() {
    }

    public void apply(View target, PointerIconType icon) {
        int type = icon instanceof unnamed.PointerIcon ? ((unnamed.PointerIcon) icon).type : PointerIcon.TYPE_DEFAULT;
        PointerIcon systemIcon = PointerIcon.getSystemIcon(target.getContext(), type);
        if (!systemIcon.equals(target.getPointerIcon())) {
            target.setPointerIcon(systemIcon);
        }
    }
}
