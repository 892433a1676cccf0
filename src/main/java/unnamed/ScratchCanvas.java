package unnamed;

import android.graphics.Canvas;

public abstract class ScratchCanvas {
    /** Shared {@link Canvas} with no backing bitmap. */
    public static final Canvas scratchCanvas = new Canvas();
}
