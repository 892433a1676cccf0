package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

/** A path backed by an android.graphics.Path; bounds is scratch space for measuring it. */
public final class PathWrapper {
    public final Path path;
    public RectF bounds;

    public PathWrapper() {
        this(new Path());
    }

    public PathWrapper(Path path) {
        this.path = path;
    }

    /** Clears the path, keeping its fill type. */
    public void reset() {
        path.rewind();
    }

    /** Adds a rounded rectangle with the corner radii of rect (packed x and y radii). */
    public void addRoundRect(RoundedRect rect) {
        long[] corners = {rect.topLeftRadius, rect.topRightRadius, rect.bottomRightRadius, rect.bottomLeftRadius};
        float[] radii = new float[8];
        for (int i = 0; i < 4; i++) {
            radii[i * 2] = Float.intBitsToFloat((int) (corners[i] >> 32));
            radii[i * 2 + 1] = Float.intBitsToFloat((int) corners[i]);
        }
        path.addRoundRect(new RectF(rect.left, rect.top, rect.right, rect.bottom), radii, Path.Direction.CCW);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
