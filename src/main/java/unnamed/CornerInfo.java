package unnamed;

import android.graphics.Point;

/** A rounded corner of the display: its position (0 top-left … 3 bottom-left), radius and centre. */
public final class CornerInfo {
    public final int position;
    public final int radius;
    public final Point center;

    public CornerInfo(int position, int radius, Point center) {
        this.position = position;
        this.radius = radius;
        this.center = center;
    }

    @Override
    public String toString() {
        return "RoundedCorner(position=" + position + ", radius=" + radius + ", center=" + center + ")";
    }
}
