package unnamed;

public class TypefaceCacheEntry {
}
