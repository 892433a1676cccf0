/*
 * Contract exposing extras, count, index and reset; the three typed accessors default to null, so
 * implementers override only the ones they support.
 */
package unnamed;

import java.util.Map;

public interface MetricsSource {
    default BiActionHandler getPrimary() {
        return null;
    }

    default Parser getSecondary() {
        return null;
    }

    default Parser getTertiary() {
        return null;
    }

    Map getExtras();

    void reset();

    int getCount();

    int getIndex();
}
