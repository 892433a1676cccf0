package unnamed;

/** View tag ids the UI reads: resourceId marks a parent whose children must not be pooled (R.id.pooling_container_forbidden). */
public final class ViewTags {
    public static final int resourceId = 0x7f050041;

    private ViewTags() {
    }
}
