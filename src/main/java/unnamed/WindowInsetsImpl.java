/*
 * Concrete subclass that passes the previous compat result and the platform insets to
 * BaseWindowInsetsImpl and adds nothing else.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsImpl extends BaseWindowInsetsImpl {

    public WindowInsetsImpl(final WindowInsetsWrapper previousCompatResult, final WindowInsets previousPlatformInsets) {
        super(previousCompatResult, previousPlatformInsets);
    }
}
