package unnamed;

import android.view.View;
import java.util.ArrayList;
import java.util.List;

/** The views an effect keeps attached to a holder while it is in the composition. */
public final class AttachedViews {
    public final List<View> views = new ArrayList<>();

    /** Attaches view to the holder. */
    public void a(View view) {
        if (!views.contains(view)) views.add(view);
    }

    /** Detaches view again. */
    public void remove(View view) {
        views.remove(view);
    }
}
