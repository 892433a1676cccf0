package unnamed;

import java.io.Closeable;

/** Something readable that can be closed quietly: a buffer or a record handle. */
public interface CloseableByteSource extends Closeable {
}
