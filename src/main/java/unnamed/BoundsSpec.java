package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * A rounded-rectangle outline: its rounded rect, and (when the corners differ, so a single round
 * rect cannot draw it) the path of the outline in handle; handle is null for equal corners.
 */
public final class BoundsSpec extends ComposeHelpers {
    public final RoundedRect bounds;
    public final PathWrapper handle;

    public BoundsSpec(RoundedRect bounds) {
        this.bounds = bounds;
        this.handle = sameCorners(bounds) ? null : pathOf(bounds);
    }

    @Override
    public FocusRectResult getBounds() {
        return new FocusRectResult(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private static boolean sameCorners(RoundedRect r) {
        return r.topLeftRadius == r.topRightRadius && r.topLeftRadius == r.bottomRightRadius
                && r.topLeftRadius == r.bottomLeftRadius;
    }

    /** The path of a rounded rect whose corners may differ (each radius packs x and y floats). */
    private static PathWrapper pathOf(RoundedRect r) {
        long[] corners = {r.topLeftRadius, r.topRightRadius, r.bottomRightRadius, r.bottomLeftRadius};
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = Float.intBitsToFloat((int) (corners[i] >> 32));
            radii[i * 2 + 1] = Float.intBitsToFloat((int) corners[i]);
        }
        Path path = new Path();
        path.addRoundRect(new RectF(r.left, r.top, r.right, r.bottom), radii, Path.Direction.CCW);
        return new PathWrapper(path);
    }
}
