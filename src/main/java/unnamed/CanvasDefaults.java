package unnamed;

import android.graphics.Canvas;

/** The placeholder android canvas a wrapper draws into before it is given a real one. */
public final class CanvasDefaults {
    public static final Canvas EMPTY_CANVAS = new Canvas();
    public static final Canvas initialCanvas = EMPTY_CANVAS;

    private CanvasDefaults() {
    }
}
