package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Work posted to a view; kind 2 redraws the view and everything inside it. */
public final class ViewTask implements Runnable {
    public final View view;
    public final int kind;

    public ViewTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            invalidateAll(view);
        } else {
            view.requestLayout();
        }
    }

    private static void invalidateAll(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateAll(group.getChildAt(i));
            }
        }
    }
}
