package unnamed;

public final class m11 {
    public final bz1 a;
    public final c3 b;
    public final ObjectMap c;

    public m11(bz1 holder, c3 provider) {
        this.a = holder;
        this.b = provider;
        long[] emptyGroups = CapacityMath.EMPTY_GROUP;
        this.c = new ObjectMap();
    }

    /**
     * Reuses the cached content only when both index and contentType still match; otherwise the
     * entry is replaced, so the content is rebuilt.
     */
    public final jh0 a(int index, Object key, Object contentType) {
        ObjectMap cache = this.c;
        l11 cached = (l11) cache.g(key);
        if (cached != null && cached.c == index && ObjectUtils.i(cached.b, contentType)) {
            ComposableLambda content = cached.d;
            // Content is built lazily and kept on the entry, so repeated calls return the same
            // instance.
            if (content == null) {
                m11 owner = cached.e;
                l6 body = new l6(12, owner, cached);
                content = new ComposableLambda(818252804, true, body);
                cached.d = content;
            }
            return content;
        }
        l11 created = new l11(this, index, key, contentType);
        cache.m(key, created);
        ComposableLambda existing = created.d;
        if (existing == null) {
            l6 body2 = new l6(12, this, created);
            return created.d = new ComposableLambda(818252804, true, body2);
        }
        return existing;
    }

    /**
     * Null key gives null; the cached content type wins, else the provider is asked, and an
     * unknown key gives null.
     */
    public final Object b(Object key) {
        if (key != null) {
            l11 cached = (l11) this.c.g(key);
            if (cached != null) {
                return cached.b;
            }
            i21 provider = (i21) this.b.a();
            int position = provider.d.o(key);
            return position == -1 ? null : provider.b(position);
        }
        return null;
    }
}
