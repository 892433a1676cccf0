/*
 * A stateless singleton that stops the system from force-darkening a given view.
 */
package unnamed;

import android.view.View;

public final class DarkModeHelper {

    public static final DarkModeHelper INSTANCE = new DarkModeHelper();

    public final void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
