/*
 * Reports a path's bounds as a FocusRectResult. It creates one RectF on the PathWrapper the first
 * time and reuses it on every call.
 */
package unnamed;

import android.graphics.RectF;

public final class PathBoundsProvider extends ComposeHelpers {
    public final PathWrapper pathHolder;

    public PathBoundsProvider(PathWrapper pathHolder) {
        this.pathHolder = pathHolder;
    }

    @Override
    public final FocusRectResult getBounds() {
        PathWrapper p = this.pathHolder;
        if (p.bounds == null) {
            p.bounds = new RectF();
        }
        RectF rectF = p.bounds;
        rectF.getClass();
        p.path.computeBounds(rectF, true);
        // The four edges are copied out, so callers never hold the reused RectF.
        return new FocusRectResult(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }
}
