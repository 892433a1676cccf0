package unnamed;

/** A graphics layer handed out by a GraphicsContext; closed once when released. */
public final class DrawingSession {
    public final DrawingLayer layer;
    public boolean released;

    public DrawingSession(DrawingLayer layer) {
        this.layer = layer;
    }

    /** Frees the layer's recording. */
    public void close() {
        layer.release();
    }
}
