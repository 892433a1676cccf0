/*
 * Caches composable item content per key, so an item keeps the same lambda while its index and
 * content type stay the same. Entries live in an ObjectMap keyed by item key. A lookup whose index
 * or content type changed replaces the entry under that key. b answers content types from the
 * cache first, and asks the provider only for keys not cached.
 */
package unnamed;

public final class LazyItemContentFactory {
    public final Object a;
    public final Action b;
    public final ObjectMap c;

    public LazyItemContentFactory(Object holder, Action provider) {
        this.a = holder;
        this.b = provider;
        long[] emptyGroups = CapacityMath.EMPTY_GROUP;
        this.c = new ObjectMap();
    }

    public final ComposableLambda a(int index, Object key, Object contentType) {
        ObjectMap cache = this.c;
        CachedItemContent cached = (CachedItemContent) cache.g(key);
        // A hit needs the same index and an equal content type. Any mismatch falls through and
        // overwrites the entry for this key.
        if (cached != null && cached.index == index && ObjectUtils.i(cached.contentType, contentType)) {
            ComposableLambda content = cached.content;
            if (content == null) {
                LazyItemContentFactory owner = cached.factory;
                ItemContentBody body = new ItemContentBody(owner, cached);
                // The lambda is built on first request and stored on the entry, so later calls
                // return the same instance.
                content = new ComposableLambda(818252804, true, body);
                cached.content = content;
            }
            return content;
        }
        CachedItemContent created = new CachedItemContent(this, index, key, contentType);
        cache.m(key, created);
        ComposableLambda existing = created.content;
        if (existing == null) {
            ItemContentBody body2 = new ItemContentBody(this, created);
            return created.content = new ComposableLambda(818252804, true, body2);
        }
        return existing;
    }

    public final Object b(Object key) {
        if (key != null) {
            CachedItemContent cached = (CachedItemContent) this.c.g(key);
            if (cached != null) {
                return cached.contentType;
            }
            ItemContentProvider provider = (ItemContentProvider) this.b.invoke();
            // A key the provider does not know gives index -1 and so null. A null key also gives
            // null.
            int position = provider.keyIndexMap.indexOf(key);
            return position == -1 ? null : provider.contentType(position);
        }
        return null;
    }
}
