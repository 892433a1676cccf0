package unnamed;

import java.util.Collections;
import java.util.Map;

/** The layout of an empty lazy list measure: no size, no alignment lines, nothing to place. */
public final class PageLayoutInfo implements MetricsSource {
    @Override
    public Map getExtras() {
        return Collections.emptyMap();
    }

    @Override
    public void reset() {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getIndex() {
        return 0;
    }
}
