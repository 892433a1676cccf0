package unnamed;

/** Constants of lazy-layout prefetching. */
public final class PrefetchSupport {
    /** The view tag id under which a view keeps the prefetch scheduler its lazy layouts share. */
    public static final int marker = 2131034162;

    private PrefetchSupport() {
    }
}
