package unnamed;

import java.util.Iterator;

/**
 * The direct methods of a class, read from its class_data starting at offset; delegate supplies
 * their hidden API restrictions (absent: unrestricted). Each iterator starts a new read.
 */
public final class ArrayIterableView implements Iterable {
    public final ResourceEntry context;
    public final BucketSpec scope;
    public final int offset;
    public final Iterator delegate;

    public ArrayIterableView(ResourceEntry context, BucketSpec scope, int offset, Iterator delegate) {
        this.context = context;
        this.scope = scope;
        this.offset = offset;
        this.delegate = delegate;
    }

    @Override
    public Iterator iterator() {
        return new PagedFetchCoroutine(this, context.container.dataBuffer, offset, scope.getMax(), scope.getDefault());
    }
}
