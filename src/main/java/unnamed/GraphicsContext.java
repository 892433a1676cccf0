package unnamed;

/** Hands out graphics layers (drawing sessions) for an owner and takes them back. */
public interface GraphicsContext {
    DrawingSession acquire();

    void release(DrawingSession drawingSession);
}
