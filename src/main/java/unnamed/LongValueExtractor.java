/*
 * Supplies a long sort or compare key for one of two object types, chosen by the variant fixed at
 * construction.
 */
package unnamed;

import java.io.File;
import java.util.function.ToLongFunction;

public final class LongValueExtractor implements ToLongFunction {
    public final int variant;

    public LongValueExtractor(int variant) {
        this.variant = variant;
    }

    @Override
    public final long applyAsLong(Object value) {
        // Variant 0 reads LogEvent.timeMs. Any other variant treats the value as a File and
        // returns its last-modified time.
        switch (this.variant) {
            case 0: {
                return ((LogEvent) value).timeMs;
            }
            default: {
                return ((File) value).lastModified();
            }
        }
    }
}
