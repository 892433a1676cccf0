package unnamed;

/** The base of the dex writer's pools: the interned items of one section and the writer they belong to. */
public abstract class TextLayoutBase extends OrderedMapHolder {
    public final MapSource owner;
    /** The same map of items to indices as map, under the name the index pools use. */
    public final Object buffer = map;

    public TextLayoutBase(MapSource owner) {
        this.owner = owner;
    }
}
