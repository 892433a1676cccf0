/*
 * Iterable whose every iterator() call starts a fresh PagedFetchCoroutine over the context
 * container's buffer, beginning at the scope's minimum bound and capped by limit.
 */
package unnamed;

import java.util.Iterator;

public final class IterableView implements Iterable {
    public final ResourceEntry context;
    public final BucketSpec scope;
    public final int kind;
    public final int limit;
    public final Iterator delegate;

    public IterableView(ResourceEntry context, BucketSpec scope, int kind, int limit, HandleIterator delegate) {
        this.context = context;
        this.scope = scope;
        this.kind = kind;
        this.limit = limit;
        this.delegate = delegate;
    }

    @Override
    public final Iterator iterator() {
        BucketBound min = this.scope.getMin();
        ListSourceState container = this.context.container;
        // Kind 0 uses the default serializer; any other kind gets a KindSerializer bound to the
        // container.
        AnySerializer serializer = this.kind == 0 ? AnySerializer.DEFAULT : new KindSerializer(container, this.kind);
        return new PagedFetchCoroutine(this, container.buffer, this.limit, serializer, min);
    }
}
