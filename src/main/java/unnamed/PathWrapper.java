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

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
