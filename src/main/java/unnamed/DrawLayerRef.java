package unnamed;

/** A graphics layer as draw code refers to it: it replays its recording into a canvas. */
public interface DrawLayerRef {
    void draw(android.graphics.Canvas canvas);
}
