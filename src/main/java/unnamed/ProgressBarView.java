/*
 * Draws a 4-pixel-high rounded bar: a track across the full view width, then a fill over it in a
 * second fixed color whose width is filled divided by progress, scaled to the view width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class ProgressBarView extends View {

    public final long filled;
    public final long progress;
    public final Paint paint = new Paint(1);

    public ProgressBarView(Context context, long filled, long progress) {
        super(context);
        this.filled = filled;
        this.progress = progress;
    }

    @Override
    public final void onDraw(Canvas c) {
        Paint p = paint;
        p.setColor(-1117195);
        c.drawRoundRect(0f, 0f, getWidth(), 4f, 2f, 2f, p);
        p.setColor(-16220288);
        // Progress below 1 counts as 1, so zero doesn't divide. E.g. width 200, filled 30 and
        // progress 120 gives 50 pixels; filled above progress draws past the track.
        c.drawRoundRect(0f, 0f, (getWidth() * filled) / Math.max(1f, (float) progress), 4f, 2f, 2f, p);
    }
}
