package unnamed;

import android.graphics.PathMeasure;

/** Measures paths: their length, and segments of them. */
public final class PathMeasureWrapper {
    public final PathMeasure pathMeasure;

    public PathMeasureWrapper(PathMeasure pathMeasure) {
        this.pathMeasure = pathMeasure;
    }

    public void setPath(PathWrapper path, boolean forceClosed) {
        pathMeasure.setPath(path == null ? null : path.path, forceClosed);
    }

    public float getLength() {
        return pathMeasure.getLength();
    }

    /** Writes the part of the path between the two distances into destination. */
    public boolean getSegment(float startDistance, float stopDistance, PathWrapper destination, boolean startWithMoveTo) {
        return pathMeasure.getSegment(startDistance, stopDistance, destination.path, startWithMoveTo);
    }
}
