package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RecordingCanvas;
import android.graphics.RenderNode;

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
    public LayoutDirection layoutDirection = LayoutDirection.Ltr;
    /** The platform node the recording is also kept in, drawn directly on hardware canvases; made on first use. */
    private RenderNode renderNode;
    /** Blend mode number (3 is source-over) and compositing strategy (1 forces an offscreen layer). */
    public int blendMode = 3;
    public int compositingStrategy;
    /** Scratch matrix for the render node's transform, made on first use. */
    public Matrix matrix;
    /** Position in the parent (packed ints) and the extra room around the layer for its shadow. */
    public long topLeft;
    public float insetLeft;
    public float insetTop;
    public float insetRight;
    public float insetBottom;
    /** Offset of the drawing inside the layer (packed floats), shifted while drawn in software. */
    public long offsetPacked;
    /** The paint of an offscreen save, made on first use. */
    public PaintWrapper layerPaint;
    /** The reused path for a rounded outline clip. */
    public PathWrapper clipPath;
    /** The layers drawn into this one during its last and current recording. */
    public final DependencyTracker dependencies = new DependencyTracker();
    /** How many parents draw this layer. */
    public int parentRefCount;
    /** The scope this layer's content is drawn with in software. */
    public CanvasDrawScope drawScope;
    private java.util.function.Consumer<Canvas> block;

    /**
     * Which layers a layer drew while recording: one in dependency, more in dependencySet; the
     * old fields hold those of the previous recording until they are seen again.
     */
    public static final class DependencyTracker {
        public boolean tracking;
        public Object dependency;
        public Object dependencySet;
        public Object oldDependency;
        public Object oldDependencySet;
    }

    /** The render node, made on first use with the layer's properties and current recording. */
    public RenderNode getRenderNode() {
        if (renderNode == null) {
            renderNode = new RenderNode("DrawingLayer");
            renderNode.setTranslationX(translationX);
            renderNode.setTranslationY(translationY);
            renderNode.setAlpha(alpha);
            renderNode.setScaleX(scaleX);
            renderNode.setScaleY(scaleY);
            renderNode.setElevation(shadowElevation);
            if (block != null) {
                recordNode();
            }
        }
        return renderNode;
    }

    /** Copies the current recording into the render node at the layer's position. */
    private void recordNode() {
        int left = (int) (topLeft >> 32);
        int top = (int) topLeft;
        renderNode.setPosition(left, top, left + width, top + height);
        RecordingCanvas node = renderNode.beginRecording(Math.max(width, 1), Math.max(height, 1));
        try {
            node.drawPicture(picture);
        } finally {
            renderNode.endRecording();
        }
    }

    /** The platform implementation of the layer: this layer is its own. */
    public DrawingLayer getImpl() {
        return this;
    }

    /** The size as packed ints (width high, height low). */
    public long getSize() {
        return (long) width << 32 | (height & 0xffffffffL);
    }

    /** Records the last block when the render node has lost its recording. */
    public void recordIfNeeded() {
        if (block != null && !getRenderNode().hasDisplayList()) {
            record();
        }
    }

    /** Records the last block again at the current size. */
    public void record() {
        if (block != null) {
            record(getSize(), block);
        }
    }

    /** Replays the content into scope's canvas. */
    public void drawContent(CanvasDrawScope scope) {
        CanvasOps canvas = scope.drawContext.getCanvas();
        if (canvas instanceof AndroidCanvas) {
            ((AndroidCanvas) canvas).canvas.drawPicture(picture);
        }
    }

    /** The outline of the layer's shape at its size: a rectangle unless shape makes another. */
    public ComposeHelpers outline() {
        if (shape instanceof SessionFactory) {
            return ((SessionFactory) shape).createSession(SizeCodec.pack(getSize()), layoutDirection, density);
        }
        return new RectOutline(new FocusRectResult(0.0f, 0.0f, width, height));
    }

    /** Records what block draws on a canvas of the given size (width high, height low bits). */
    public void record(long size, java.util.function.Consumer<Canvas> block) {
        width = (int) (size >> 32);
        height = (int) size;
        Picture p = new Picture();
        Canvas canvas = p.beginRecording(Math.max(width, 1), Math.max(height, 1));
        // Layers drawn during this recording become the new dependencies; those of the last
        // recording that are not drawn again lose this layer as a parent.
        DependencyTracker tracker = dependencies;
        tracker.oldDependency = tracker.dependency;
        tracker.oldDependencySet = tracker.dependencySet;
        tracker.dependency = null;
        tracker.dependencySet = null;
        tracker.tracking = true;
        try {
            block.accept(canvas);
        } finally {
            p.endRecording();
            tracker.tracking = false;
            if (tracker.oldDependency instanceof DrawingLayer) {
                ((DrawingLayer) tracker.oldDependency).parentRefCount--;
            }
            if (tracker.oldDependencySet instanceof LayerSet) {
                for (Object old : (LayerSet) tracker.oldDependencySet) {
                    if (old instanceof DrawingLayer) {
                        ((DrawingLayer) old).parentRefCount--;
                    }
                }
            }
            tracker.oldDependency = null;
            tracker.oldDependencySet = null;
        }
        picture = p;
        this.block = block;
        if (renderNode != null) {
            recordNode();
        }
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
        if (renderNode != null) {
            renderNode.setTranslationX(value);
        }
    }

    @Override
    public void setTranslationY(float value) {
        translationY = value;
        if (renderNode != null) {
            renderNode.setTranslationY(value);
        }
    }

    @Override
    public void setAlpha(float value) {
        alpha = value;
        if (renderNode != null) {
            renderNode.setAlpha(value);
        }
    }

    @Override
    public void setScaleX(float value) {
        scaleX = value;
        if (renderNode != null) {
            renderNode.setScaleX(value);
        }
    }

    @Override
    public void setScaleY(float value) {
        scaleY = value;
        if (renderNode != null) {
            renderNode.setScaleY(value);
        }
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
        if (renderNode != null) {
            renderNode.setElevation(value);
        }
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
        block = null;
        if (renderNode != null) {
            renderNode.discardDisplayList();
        }
    }
}
