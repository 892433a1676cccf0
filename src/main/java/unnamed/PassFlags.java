package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The alignment lines of a layout node in a pass: their positions, whether they are stale (dirty)
 * and whether the parent read them while measuring or while laying out.
 */
public final class PassFlags {
    public final Map<Object, Integer> lines = new HashMap<>();
    public boolean dirty = true;
    public boolean usedInMeasure;
    public boolean usedInLayout;
}
