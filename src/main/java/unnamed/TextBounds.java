/*
 * Pairs a text string with its RectF bounds; the constructor takes the bounds first, then the
 * text.
 */
package unnamed;

import android.graphics.RectF;

public final class TextBounds {
    
    public final String text;
    
    public final RectF bounds;

    public TextBounds(RectF boundsSnapshot, String textSnapshot) {
        this.bounds = boundsSnapshot;
        this.text = textSnapshot;
    }
}
