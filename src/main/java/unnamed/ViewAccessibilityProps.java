package unnamed;

import android.view.View;

/** Reads a view's accessibility properties (screen-reader focusability, heading, pane title) for its node info. */
public final class ViewAccessibilityProps {
    private ViewAccessibilityProps() {
    }

    public static boolean isScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    public static boolean isHeading(View view) {
        return view.isAccessibilityHeading();
    }

    public static CharSequence getPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }
}
