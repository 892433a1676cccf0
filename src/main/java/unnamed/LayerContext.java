package unnamed;

/** Something that draws into a graphics layer and hands that layer out. */
public interface LayerContext {
    DrawLayerRef layer();
}
