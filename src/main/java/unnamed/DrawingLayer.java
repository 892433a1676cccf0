package unnamed;

import android.graphics.Canvas;
import android.graphics.Picture;

/**
 * A graphics layer: a recorded display list (a Picture) with the layer's own translation, alpha
 * and clip, drawn into a parent canvas. record() captures what a block draws; draw() replays it.
 */
public final class DrawingLayer implements DrawLayerRef, ReleasableLayer, LayerScope {
    private Picture picture = new Picture();
    public int width;
    public int height;
    public float translationX;
    public float translationY;
    public float alpha = 1.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public boolean clip;
    public boolean released;
    public Object shape;
    public float shadowElevation;
    public long ambientShadowColor = ColorValue.Black;
    public long spotShadowColor = ColorValue.Black;
    public DensityConverter density;

    /** Records what block draws on a canvas of the given size (width high, height low bits). */
    public void record(long size, java.util.function.Consumer<Canvas> block) {
        width = (int) (size >> 32);
        height = (int) size;
        Picture p = new Picture();
        Canvas canvas = p.beginRecording(Math.max(width, 1), Math.max(height, 1));
        try {
            block.accept(canvas);
        } finally {
            p.endRecording();
        }
        picture = p;
    }

    /** Replays the recording into canvas, translated, clipped and faded as the layer says. */
    public void draw(Canvas canvas) {
        if (released || alpha <= 0.0f) {
            return;
        }
        int save = alpha < 1.0f
                ? canvas.saveLayerAlpha(translationX, translationY, translationX + width, translationY + height, Math.round(alpha * 255))
                : canvas.save();
        canvas.translate(translationX, translationY);
        if (scaleX != 1.0f || scaleY != 1.0f) {
            canvas.scale(scaleX, scaleY, width / 2.0f, height / 2.0f);
        }
        if (clip) {
            canvas.clipRect(0f, 0f, width, height);
        }
        canvas.drawPicture(picture);
        canvas.restoreToCount(save);
    }

    @Override
    public void setTranslationX(float value) {
        translationX = value;
    }

    @Override
    public void setTranslationY(float value) {
        translationY = value;
    }

    @Override
    public void setAlpha(float value) {
        alpha = value;
    }

    @Override
    public void setScaleX(float value) {
        scaleX = value;
    }

    @Override
    public void setScaleY(float value) {
        scaleY = value;
    }

    @Override
    public void setClip(boolean value) {
        clip = value;
    }

    @Override
    public void setShape(Object value) {
        shape = value;
    }

    @Override
    public void setShadowElevation(float value) {
        shadowElevation = value;
    }

    @Override
    public void setAmbientShadowColor(long color) {
        ambientShadowColor = color;
    }

    @Override
    public void setSpotShadowColor(long color) {
        spotShadowColor = color;
    }

    @Override
    public DensityConverter getDensityConverter() {
        return density;
    }

    @Override
    public void release() {
        released = true;
        picture = new Picture();
    }
}
