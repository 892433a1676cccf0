package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of a vector image being drawn: its children (paths and groups) drawn under the group's
 * transform (rotation and scale about the pivot, then translation) and clipped to its clip path.
 * Setting a property marks the matching part dirty; invalidate tells the owner to redraw.
 */
public final class VectorGroupNode extends VectorNodeSpec.Component {
    public final ArrayList<VectorNodeSpec.Component> children = new ArrayList<>();
    public String name = "";
    public float rotation;
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    /** Path data of the clip; empty for none. Its elements are android.graphics.Path pieces. */
    public List clipPathData = java.util.Collections.emptyList();
    public boolean matrixDirty = true;
    public boolean clipPathDirty = true;
    private final Matrix matrix = new Matrix();
    private final Path clipPath = new Path();

    /** Inserts child at index (appending when index is past the end); its changes invalidate this group. */
    public void insertAt(int index, VectorNodeSpec.Component child) {
        if (index < children.size()) {
            children.add(index, child);
        } else {
            children.add(child);
        }
        child.invalidateListener = this::invalidate;
        invalidate();
    }

    public void remove(int index, int count) {
        for (int i = 0; i < count && index < children.size(); i++) {
            children.remove(index).invalidateListener = null;
        }
        invalidate();
    }

    private void updateMatrix() {
        matrix.reset();
        matrix.postTranslate(-pivotX, -pivotY);
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(rotation);
        matrix.postTranslate(translationX + pivotX, translationY + pivotY);
        matrixDirty = false;
    }

    private void updateClipPath() {
        clipPath.reset();
        for (Object piece : clipPathData) {
            if (piece instanceof Path) {
                clipPath.addPath((Path) piece);
            }
        }
        clipPathDirty = false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (matrixDirty) {
            updateMatrix();
        }
        if (clipPathDirty) {
            updateClipPath();
        }
        int save = canvas.save();
        canvas.concat(matrix);
        if (!clipPathData.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        for (VectorNodeSpec.Component child : children) {
            child.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
