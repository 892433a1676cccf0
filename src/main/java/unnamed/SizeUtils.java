package unnamed;

/** Setting rows (see SettingItems.item) under the names the panels and pages use. */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static void settingsItem(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    public static void settingRow(Modifier modifier, String title, Object titleColor, String summary, Object summaryColor, Object trailing, Object rightText, Object rightColor, Object onClick, Object holdDown, boolean enabled, Composer composer, int changed, int defaults) {
        SettingItems.item(modifier, title, titleColor, summary, summaryColor, trailing, rightText, rightColor, onClick, holdDown, enabled, composer, changed, defaults);
    }

    /** The value of one hex digit (0-9, a-f, A-F). */
    public static int hexValue(char c) {
        if (c >= '0' && c <= '9') return c - '0';
        if (c >= 'a' && c <= 'f') return c - 'a' + 10;
        if (c >= 'A' && c <= 'F') return c - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /** A dp size packed as two floats: width in the high 32 bits, height in the low. */
    public static long dpSize(int widthDp, int heightDp) {
        return (long) Float.floatToRawIntBits((float) widthDp) << 32 | Float.floatToRawIntBits((float) heightDp) & 0xFFFFFFFFL;
    }

    /** Sets the paint's alpha from a 0..1 fraction; NaN leaves it unchanged. */
    public static void applyAlpha(android.text.TextPaint paint, float alpha) {
        if (!Float.isNaN(alpha)) {
            paint.setAlpha(Math.round(Math.max(0.0F, Math.min(1.0F, alpha)) * 255.0F));
        }
    }

    /**
     * Composes item index of a lazy list in a group keyed by its key, so that the item's
     * composition (and the state it remembers) moves with the key when the item moves.
     * stateHolder is the list's saveable state holder.
     */
    public static void itemContent(ItemContentProvider provider, Object stateHolder, int index, Object key, Composer composer, int changed) {
        composer.startMovableGroup(207, key);
        provider.item(index, key, composer);
        composer.endGroup();
    }

    /** The record of list readable in the current snapshot; its list field holds the items. */
    public static ActiveTimerEntry readRecord(SnapshotStateList list) {
        return (ActiveTimerEntry) Snapshots.readable(list.getCurrent(), list);
    }

    /**
     * Binary search over the contiguous segments in pool (ordered by start): the slot of the
     * segment that covers index.
     */
    public static int findSegmentIndex(int index, Pool pool) {
        int low = 0;
        int high = pool.size - 1;
        while (low < high) {
            int middle = low + (high - low) / 2;
            int start = ((Segment) pool.segments[middle]).start;
            if (start == index) {
                return middle;
            }
            if (start < index) {
                low = middle + 1;
                if (index < ((Segment) pool.segments[low]).start) {
                    return middle;
                }
            } else {
                high = middle - 1;
            }
        }
        return low;
    }

    /** Bytes reserved by decodes in progress, against a quarter of the heap. */
    private static long reservedBytes;

    /**
     * Reserves bytes of heap for a decode before it allocates; closing the result gives them back.
     * Fails when the decodes in progress and this one would pass a quarter of the largest heap.
     */
    public static java.io.Closeable reserveMemory(long bytes) {
        long limit = Runtime.getRuntime().maxMemory() / 4;
        synchronized (SizeUtils.class) {
            if (bytes < 0 || reservedBytes + bytes > limit) {
                throw new IllegalArgumentException("Not enough memory to decode the image (" + bytes + " bytes)");
            }
            reservedBytes += bytes;
        }
        boolean[] released = {false};
        return () -> {
            synchronized (SizeUtils.class) {
                if (!released[0]) {
                    released[0] = true;
                    reservedBytes -= bytes;
                }
            }
        };
    }
}
