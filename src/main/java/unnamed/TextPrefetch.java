package unnamed;

/**
 * Background prefetch of text layouts: the composition local of the executor layouts may be
 * prefetched on (none by default), and whether the device has cores to spare (computed once).
 */
public final class TextPrefetch {
    public static final StaticValueLocal EXECUTOR = new StaticValueLocal(new TextPrefetchDefault());
    /** Whether at least 4 processors are available; null until first checked. */
    public static Boolean multiCore;

    private TextPrefetch() {
    }

    /** The default of the executor local: no executor. */
    private static final class TextPrefetchDefault implements Action {
        @Override
        public Object invoke() {
            return null;
        }
    }
}
