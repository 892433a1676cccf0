package unnamed;

import android.view.View;

/** Reads the state description a view announces to accessibility services. */
public final class ViewStateDescription {
    private ViewStateDescription() {
    }

    public static CharSequence getStateDescription(View view) {
        return view.getStateDescription();
    }
}
