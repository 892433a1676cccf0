package unnamed;

import android.graphics.Canvas;

/**
 * A node of a vector image's description: a group (VectorGroup) or a path (GradientSpec).
 * Component is the drawn counterpart of a node (VectorGroupNode, VectorPathNode).
 */
public abstract class VectorNodeSpec {
    /** A part of a vector image being drawn; invalidate asks the image's owner to redraw. */
    public abstract static class Component {
        /** Called when this component or one below it changed; set by the parent group or the image. */
        public Runnable invalidateListener;

        public void invalidate() {
            Runnable listener = invalidateListener;
            if (listener != null) {
                listener.run();
            }
        }

        public abstract void draw(Canvas canvas);
    }

}
