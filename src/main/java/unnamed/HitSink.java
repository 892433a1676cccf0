package unnamed;

/** Receives the layout-rect reports of a node. */
public interface HitSink {
    void onHit(HitRecord record);
}
