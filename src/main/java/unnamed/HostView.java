package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The view that hosts an embedded Android view inside a composition. */
public class HostView extends FrameLayout {
    public HostView(Context context) {
        super(context);
    }

    /** Follows the layout direction of the composition around it. */
    public void setParentLayoutDirection(LayoutDirection layoutDirection) {
        setLayoutDirection(layoutDirection == LayoutDirection.Rtl ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
    }
}
