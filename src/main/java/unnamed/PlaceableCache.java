package unnamed;

import java.util.ArrayList;

/**
 * The graphics layers a node made through its owner's graphics context. clear releases them all
 * back to the context.
 */
public final class PlaceableCache {
    public GraphicsContext context;
    public final ArrayList<DrawingSession> layers = new ArrayList<>();

    /** A new layer from the context, kept until clear. */
    public DrawingSession obtain() {
        DrawingSession session = context.acquire();
        layers.add(session);
        return session;
    }

    /** Releases every layer made so far. */
    public void clear() {
        GraphicsContext c = context;
        for (DrawingSession session : layers) {
            if (c != null) {
                c.release(session);
            } else {
                session.close();
            }
        }
        layers.clear();
    }
}
