/*
 * Abstract View base for ViewStateListener subclasses, built from a Context alone;
 * defaultFlagsEnum is always 0.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public abstract class DefaultStaticView extends View implements ViewStateListener {
    public static final int defaultFlagsEnum;

    static {
        defaultFlagsEnum = 0;
        new StaticFlags(1);
    }

    public DefaultStaticView(Context context) {
        super(context);
    }
}
